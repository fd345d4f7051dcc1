/*
 * Declares the Room data-access operations for the weight records held in rh_sobrepes. It offers
 * single inserts that keep existing rows, batch inserts that overwrite them, deletion, and two
 * observable reads that join each row with its parent entry in registres_habits.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHSobrepes;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreSobrepes;

import java.util.List;

@Dao
public interface RHSobrepesDao {

    /**
     * A conflicting row is skipped without error, so the stored record keeps its old values.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(RHSobrepes rh);

    /**
     * Unlike insert, a row whose id_registre already exists is replaced with the new values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(RHSobrepes... rh);

    /**
     * The stored row is matched by its key only; other field values are not compared.
     */
    @Delete
    void delete(RHSobrepes rh);

    /**
     * The inner join drops habit entries that have no weight row, and the newest data_hora comes
     * first.
     */
    @Query("SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, S.pes, S.alt, S.imc " +
            "FROM registres_habits AS RH INNER JOIN rh_sobrepes AS S ON S.id_registre = RH.id " +
            "WHERE RH.id_usuari = :usuari " +
            "ORDER BY RH.data_hora DESC")
    LiveData<List<RegistreSobrepes>> getAllRegistreSobrepesByUsuari(long usuari);

    /**
     * Emits null when no weight row is joined to that id.
     */
    @Query("SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, S.pes, S.alt, S.imc " +
            "FROM registres_habits AS RH INNER JOIN rh_sobrepes AS S ON S.id_registre = RH.id " +
            "WHERE RH.id = :regHabId")
    LiveData<RegistreSobrepes> getRegistreSobrepesById(long regHabId);

}
