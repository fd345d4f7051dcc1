/*
 * Declares the Room access to rh_tensio rows: inserts that either ignore or replace on conflict, a
 * delete, and two observable reads. Both reads join each rh_tensio row to its registres_habits row
 * through id_registre and map the merged columns into RegistreTensio.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHTensio;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTensio;

import java.util.List;

/**
 * Query rows are mapped to RegistreTensio by column name, so each selected column must match a
 * RegistreTensio property.
 */
@Dao
public interface RHTensioDao {

    //INSERT
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(RHTensio rhTensio);

    /**
     * With REPLACE, a row that conflicts with an existing one replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(RHTensio... rhsTensio);

    //DELETE
    @Delete
    void delete(RHTensio rhTensio);

    //SELECT
    @Query("SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, T.tas, T.tad, T.ppm, T.num_mesura " +
            "FROM registres_habits AS RH INNER JOIN rh_tensio AS T " +
            "ON T.id_registre = RH.id " +
            "WHERE RH.id_usuari = :usuari " +
            "ORDER BY RH.data_hora DESC")
    LiveData<List<RegistreTensio>> getAllRegistreTensioByUsuari(long usuari);

    /**
     * The inner join drops a registres_habits row that has no rh_tensio row, so such an id yields
     * a LiveData holding null.
     */
    @Query("SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, T.tas, T.tad, T.ppm, T.num_mesura " +
            "FROM registres_habits AS RH INNER JOIN rh_tensio AS T " +
            "ON T.id_registre = RH.id " +
            "WHERE RH.id = :regHabId")
    LiveData<RegistreTensio> getRegistreTensioById(long regHabId);

}
