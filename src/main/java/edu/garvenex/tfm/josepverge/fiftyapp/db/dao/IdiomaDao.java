/*
 * Declares the Room access for the idiomes table: inserts that overwrite a conflicting row,
 * deletes of one row or of all rows, and a one-time read of every row.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Idioma;

import java.util.List;

@Dao
public interface IdiomaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Idioma idioma);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Idioma> idiomes);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(Idioma... args);

    @Delete
    void delete(Idioma idioma);

    @Query("DELETE FROM idiomes")
    public void deleteAll();

    /**
     * Returns a plain list rather than LiveData, so the result is read once and is not refreshed
     * when the table later changes.
     */
    @Query("SELECT * FROM idiomes")
    List<Idioma> getAllIdioma();

}
