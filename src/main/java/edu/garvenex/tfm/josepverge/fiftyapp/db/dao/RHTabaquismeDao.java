/*
 * Declares the Room data-access operations for smoking records in rh_tabaquisme, each holding a
 * quantitat tied to one registres_habits entry. It offers keep-existing and overwrite inserts,
 * delete, and observable reads joined with the parent entry.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHTabaquisme;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTabaquisme;

import java.util.List;

@Dao
public interface RHTabaquismeDao {

    /**
     * A row that conflicts is skipped silently, and the stored quantitat stays.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(RHTabaquisme rh);

    /**
     * Unlike insert, a row whose id_registre already exists is replaced with the new quantitat.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(RHTabaquisme... rh);

    /**
     * Only the key of rh is used to find the row.
     */
    @Delete
    void delete(RHTabaquisme rh);

    /**
     * Entries without a smoking row are left out by the inner join; the most recent come first.
     */
    @Query("SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, T.quantitat " +
            "FROM registres_habits AS RH INNER JOIN rh_tabaquisme AS T ON T.id_registre = RH.id " +
            "WHERE RH.id_usuari = :usuari " +
            "ORDER BY RH.data_hora DESC")
    LiveData<List<RegistreTabaquisme>> getAllRegistreTabaquismeByUsuari(long usuari);

    /**
     * The value is null when no joined row exists.
     */
    @Query("SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, T.quantitat " +
            "FROM registres_habits AS RH INNER JOIN rh_tabaquisme AS T ON T.id_registre = RH.id " +
            "WHERE RH.id = :regHabId")
    LiveData<RegistreTabaquisme> getRegistreTabaquismeById(long regHabId);

}
