/*
 * Declares the Room operations for the objectius table: inserts, updates and deletes, plus two
 * reads returned as LiveData that refresh on change.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Objectiu;

import java.util.List;

/**
 * Interfície ObjectiuDao que defineix els mètodes per a la persistència de la entitat "Objectiu" en base de dades amb Room
 *
 **/
@Dao
public interface ObjectiuDao {
    /**
     * Under IGNORE, the call returns the new row id, or -1 when a conflict makes it skip the row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(Objectiu objectiu);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(Objectiu... objectius);

    /**
     * Rows are matched by the entity's primary key. REPLACE settles a clash with another row's
     * unique constraint.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Objectiu objectiu);

    @Delete
    void delete(Objectiu objectiu);

    @Query("DELETE FROM objectius")
    void deleteAll();

    /**
     * Removes only the rows where both the user and the type match.
     */
    @Query("DELETE FROM objectius WHERE id_usuari = :usuari AND tipus_objectiu = :tipus")
    void deleteAllByUsuariTipus(long usuari, int tipus);

    @Query("DELETE FROM objectius WHERE id_usuari = :usuari")
    void deleteAllByUsuari(long usuari);

    @Query("SELECT * FROM objectius WHERE id = :objId")
    LiveData<Objectiu> getObjectiuById(long objId);

    /**
     * Orders by ascending id.
     */
    @Query("SELECT * FROM objectius WHERE id_usuari = :usuari ORDER BY id ")
    LiveData<List<Objectiu>> getObjectiusByUsuari(long usuari);
}
