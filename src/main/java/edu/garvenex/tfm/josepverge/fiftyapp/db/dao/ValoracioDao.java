/*
 * Declares the Room data access methods for the valoracions table. Inserts and updates use REPLACE
 * on conflict. Single-row lookups and per-user lists come back as LiveData, while the id lookup
 * returns a plain long.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Valoracio;

import java.util.List;

@Dao
public interface ValoracioDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Valoracio valoracio);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(Valoracio... valoracions);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Valoracio valoracio);

    @Delete
    void delete(Valoracio valoracio);

    @Query("DELETE FROM valoracions")
    void deleteAll();

    @Query("SELECT * FROM valoracions WHERE id = :valoracioId")
    LiveData<Valoracio> getValoracioById(long valoracioId);

    @Query("SELECT id FROM valoracions WHERE periode = :sPeriode")
    long getIdValoracio(String sPeriode);

    /**
     * In LIKE, 'V_' matches a periode of exactly two characters starting with V, so 'V1' matches
     * and 'V10' does not.
     */
    @Query("SELECT * FROM valoracions WHERE id_usuari = :usuari AND periode LIKE 'V_' ORDER BY periode")
    LiveData<List<Valoracio>> getValoracionsGlobalsByUsuari(long usuari);

    /**
     * Takes the rows that the global query excludes. A NULL periode satisfies neither LIKE test,
     * so such rows appear in neither list.
     */
    @Query("SELECT * FROM valoracions WHERE id_usuari = :usuari AND periode NOT LIKE 'V_' ORDER BY periode")
    LiveData<List<Valoracio>> getValoracionsMensualsByUsuari(long usuari);
}
