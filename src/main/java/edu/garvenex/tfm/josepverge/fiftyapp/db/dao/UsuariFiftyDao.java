/*
 * Declares database access for the usuaris_fifty table: two insert paths with different conflict
 * rules, delete by entity, lookups by group, nickname and user id, and removal of every row.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.UsuariFifty;

import java.util.List;

@Dao
public interface UsuariFiftyDao {

    /**
     * IGNORE skips a conflicting row without error and keeps the stored one, unlike
     * insertOrReplace below, which overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(UsuariFifty usuariFifty);

    @Delete
    void delete(UsuariFifty usuariFifty);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(UsuariFifty... usuarisFifty);

    @Query("SELECT * FROM usuaris_fifty WHERE id_grup = :group")
    List<UsuariFifty> getAllUsuarisFiftyByGroup(String group);

    @Query("SELECT * FROM usuaris_fifty WHERE nick_name = :nick")
    UsuariFifty getUsuariFiftyByNick(String nick);

    /**
     * Returns only the id_grup column, from the first matching row.
     */
    @Query("SELECT id_grup FROM usuaris_fifty WHERE id_usuari = :id")
    String getUsuariFiftyGroupByUserId(long id);

    @Query("DELETE FROM usuaris_fifty")
    void deleteAll();
}
