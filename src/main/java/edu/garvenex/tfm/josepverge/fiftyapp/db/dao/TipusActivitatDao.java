/*
 * Declares the database operations for activity types: inserts and updates that replace a clashing
 * row, deletes, LiveData reads of one type, of all types or of only active ones sorted by
 * description, and plain lookups that return their result directly. regsUseTipusActivitat counts
 * the rows in rh_activitat_fisica that reference a given type, which shows how many activity
 * records depend on it.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.TipusActivitat;

import java.util.List;

@Dao
public interface TipusActivitatDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TipusActivitat tipusActivitat);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(TipusActivitat... tipusActivitats);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<TipusActivitat> tipusActivitats);

    @Delete
    void delete(TipusActivitat tipusActivitat);

    /**
     * REPLACE lets an update that clashes with another row's unique key remove that row instead of
     * failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(TipusActivitat tipusActivitat);

    @Query("DELETE FROM tipus_activitat")
    void deleteAll();

    @Query("SELECT * FROM tipus_activitat WHERE id = :tipusActivitatId")
    LiveData<TipusActivitat> getTipusActivitatById(long tipusActivitatId);

    @Query("SELECT * FROM tipus_activitat ORDER BY desc_activitat")
    LiveData<List<TipusActivitat>> getAllTipusActivitat();

    /**
     * Only rows whose actiu column holds exactly 1 count as active; any other value is left out.
     */
    @Query("SELECT * FROM tipus_activitat WHERE actiu = 1 ORDER BY desc_activitat")
    LiveData<List<TipusActivitat>> getTipusActivitatActives();

    /**
     * Counts rows in another table, rh_activitat_fisica, not in tipus_activitat.
     */
    @Query("SELECT COUNT(*) FROM rh_activitat_fisica AS A WHERE A.id_tipus_activitat = :tipusActivitatId")
    int regsUseTipusActivitat(long tipusActivitatId);

    /**
     * The description has to match exactly, with no trimming and the same letter case.
     */
    @Query("SELECT id FROM tipus_activitat WHERE desc_activitat = :activitat")
    long getIdActivitat(String activitat);

    /**
     * Returns the same active set as getTipusActivitatActives, but as plain description strings
     * computed once, not as live data.
     */
    @Query("SELECT desc_activitat FROM tipus_activitat WHERE actiu = 1 ORDER BY desc_activitat")
    List<String> getDescActivitatsActives();
}
