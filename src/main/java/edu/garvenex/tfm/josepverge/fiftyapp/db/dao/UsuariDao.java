/*
 * Declares the Room data-access contract for the usuaris table, and Room generates its
 * implementation the way TipusActivitatDao_Impl implements activity types. Inserts and updates
 * replace conflicting rows. The LiveData queries are observable, and the plain-return queries run
 * synchronously on the caller's thread.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Usuari;

import java.util.List;

@Dao
public interface UsuariDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Usuari usuari);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Usuari> usuaris);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(Usuari... usuaris);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Usuari usuari);

    @Delete
    void delete(Usuari usuari);

    @Query("DELETE FROM usuaris")
    void deleteAll();

    /**
     * badName is a LIKE pattern, so % and _ act as wildcards; the return value is the number of
     * rows deleted.
     */
    @Query("DELETE FROM usuaris WHERE nom_cognoms LIKE :badName")
    int deleteUsuariByName(String badName);

    @Query("SELECT * FROM usuaris")
    //el retorn de la consulta és un LiveData
    LiveData<List<Usuari>> getAllUsuaris();

    @Query("SELECT * FROM usuaris WHERE id = :idUsuari")
    LiveData<Usuari> getUsuariById (long idUsuari);

    /**
     * Returns null when no user has that mail.
     */
    @Query("SELECT * FROM usuaris WHERE mail = :mail")
    Usuari getUsuariByMail (String mail);

    /**
     * Picks the user with the lowest id, and returns null when the table is empty.
     */
    @Query("SELECT * FROM usuaris ORDER BY id ASC LIMIT 1")
    Usuari getUsuariByDefault();
}
