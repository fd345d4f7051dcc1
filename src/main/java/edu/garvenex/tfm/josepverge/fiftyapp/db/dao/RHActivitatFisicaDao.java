/*
 * Declares writes and reads for physical-activity habit records, with the SQL and conflict rules
 * carried by the annotations. Reads join registres_habits, rh_activitat_fisica and tipus_activitat
 * into RegistreActivitat values exposed as LiveData.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHActivitatFisica;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreActivitat;

import java.util.List;

@Dao
public interface RHActivitatFisicaDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(RHActivitatFisica rhActivitat);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(RHActivitatFisica... rhActivitat);

    @Delete
    void delete(RHActivitatFisica rhActivitat);


    /**
     * The inner joins drop any habit record lacking an activity row or a matching activity type;
     * the newest data_hora comes first.
     */
    @Query("SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, TA.desc_activitat, A.temps FROM registres_habits AS RH INNER JOIN rh_activitat_fisica AS A ON A.id_registre = RH.id INNER JOIN tipus_activitat AS TA ON A.id_tipus_activitat = TA.id WHERE RH.id_usuari = :usuari ORDER BY RH.data_hora DESC")
    LiveData<List<RegistreActivitat>> getAllRegistreActivitatByUsuari(long usuari);

    /**
     * Yields null when no record with that id has both joined rows.
     */
    @Query("SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, TA.desc_activitat, A.temps FROM registres_habits AS RH INNER JOIN rh_activitat_fisica AS A ON A.id_registre = RH.id INNER JOIN tipus_activitat AS TA ON A.id_tipus_activitat = TA.id WHERE RH.id = :regHabId")
    LiveData<RegistreActivitat> getRegistreActivitatById(long regHabId);

}
