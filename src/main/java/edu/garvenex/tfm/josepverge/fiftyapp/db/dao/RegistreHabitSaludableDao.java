/*
 * Declares the Room access to registres_habits rows: single and batch inserts, deletion of one
 * entity, bulk deletes for all rows, for one user, or for one user and factor_risc, and two
 * observable reads.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RegistreHabitSaludable;

import java.util.List;

@Dao
public interface RegistreHabitSaludableDao {

    //INSERT
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(RegistreHabitSaludable registre);

    /**
     * REPLACE deletes a conflicting stored row, and the rows that cascade from it, then inserts
     * the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(RegistreHabitSaludable... registres);

    //DELETE
    @Delete
    void delete(RegistreHabitSaludable registreHabitSaludable);

    /**
     * Removes every row, whichever user it belongs to.
     */
    @Query("DELETE FROM registres_habits")
    void deleteAll();

    /**
     * Both conditions must hold, so only that user's rows with that factor_risc value are removed.
     */
    @Query("DELETE FROM registres_habits WHERE id_usuari = :usuari AND factor_risc = :tipus")
    void deleteAllByUsuariFactor(long usuari, int tipus);

    /**
     * Removes all of one user's rows, across every factor_risc.
     */
    @Query("DELETE FROM registres_habits WHERE id_usuari = :usuari")
    void deleteAllByUsuari(long usuari);

    //SELECT
    @Query("SELECT * FROM registres_habits WHERE id = :regHabId")
    LiveData<RegistreHabitSaludable> getRegHabById(long regHabId);

    /**
     * Groups one user's rows by factor_risc and keeps the latest data_hora in each group. SQLite
     * fills the bare columns id and tancat from the row holding that maximum. The result is one
     * latest record per factor, in ascending factor order.
     */
    @Query("SELECT id, RH.id_usuari, RH.factor_risc, MAX(RH.data_hora) AS data_hora, RH.tancat " +
            "FROM registres_habits AS RH " +
            "WHERE RH.id_usuari = :usuari " +
            "GROUP BY RH.factor_risc " +
            "ORDER BY RH.factor_risc ")
            LiveData<List<RegistreHabitSaludable>> getLastRegHabitByUsuariFactor(long usuari);

}
