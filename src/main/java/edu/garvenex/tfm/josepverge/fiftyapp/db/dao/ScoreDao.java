/*
 * Declares the operations Room implements for the scores table: observable reads by user and by
 * id, a direct id lookup by period, and writes in which every insert and update replaces a
 * conflicting row.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Score;

import java.util.List;

@Dao
public interface ScoreDao {

    @Query("SELECT * FROM scores WHERE id_usuari = :usuari ORDER BY periode")
    LiveData<List<Score>> getAllScoreByUsuari(long usuari);

    @Query("SELECT * FROM scores WHERE id = :scoreId")
    LiveData<Score> getScoreById(long scoreId);

    /**
     * Unlike the other reads, this returns a plain value rather than LiveData, so the query runs
     * when the method is called.
     */
    @Query("SELECT id FROM scores WHERE periode = :sPeriode")
    long getIdScore(String sPeriode);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(Score... score);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Score score);

    @Delete
    void delete(Score score);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Score score);

    @Query("DELETE FROM scores")
    void deleteAll();
}
