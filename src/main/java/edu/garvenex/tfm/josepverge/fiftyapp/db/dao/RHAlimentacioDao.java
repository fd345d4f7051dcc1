/*
 * Declares the food-habit operations on rh_alimentacio: an insert that ignores conflicts, a batch
 * insert that replaces on conflict, a delete, and two observable reads that join each row to its
 * registres_habits entry.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHAlimentacio;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreAlimentacio;

import java.util.List;

@Dao
public interface RHAlimentacioDao {

    /**
     * A row whose key already exists is skipped silently, so this method cannot update an existing
     * record.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(RHAlimentacio rhAlimentacio);

    /**
     * Conflicting stored rows are replaced by the new ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(RHAlimentacio... rhsAlimentacio);

    @Delete
    void delete(RHAlimentacio rhAlimentacio);

    /**
     * The INNER JOIN drops registers with no food row, and results come newest first; the leading
     * spaces in the string pieces keep the SQL tokens apart when they are concatenated.
     */
    @Query("SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, A.quantitat, A.fruita, A.verdura " +
            " FROM registres_habits AS RH " +
            " INNER JOIN rh_alimentacio AS A ON A.id_registre = RH.id" +
            " WHERE RH.id_usuari = :usuari ORDER BY RH.data_hora DESC")
    LiveData<List<RegistreAlimentacio>> getAllRegistreAlimentacioByUsuari(long usuari);


    /**
     * The observed value is null when no register with this id has a food row.
     */
    @Query("SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, A.quantitat, A.fruita, A.verdura " +
            "FROM registres_habits AS RH " +
            "INNER JOIN rh_alimentacio AS A ON A.id_registre = RH.id" +
            " WHERE RH.id = :regHabId")
    LiveData<RegistreAlimentacio> getRegistreAlimentacioById(long regHabId);

}
