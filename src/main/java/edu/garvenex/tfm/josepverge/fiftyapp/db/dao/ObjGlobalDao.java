/*
 * Declares the Room access for the obj_globals table and its join with objectius. insert keeps a
 * stored row that conflicts with the new one, while insertOrReplace overwrites it. The two reads
 * return LiveData of ObjectiuGlobal built from the objectius columns plus factor_risc.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.ObjGlobal;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuGlobal;

import java.util.List;

@Dao
public interface ObjGlobalDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(ObjGlobal model);

    /**
     * Unlike insert, this replaces a conflicting stored row with the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(ObjGlobal... args);

    @Delete
    void delete(ObjGlobal model);

    /**
     * Lists one user's global objectives by ascending factor_risc. Among rows with equal
     * factor_risc the newest data_hora comes first, since DESC applies only to data_hora.
     */
    @Query("SELECT O.id, O.id_usuari, O.desc_objectiu, O.nivell_satisfaccio, O.data_hora, OG.factor_risc FROM objectius AS O INNER JOIN obj_globals AS OG ON OG.id_objectiu = O.id WHERE O.id_usuari = :usuari ORDER BY OG.factor_risc, O.data_hora DESC")
    LiveData<List<ObjectiuGlobal>> getAllObjectiuGlobalByUsuari(long usuari);

    @Query("SELECT O.id, O.id_usuari, O.desc_objectiu, O.nivell_satisfaccio, O.data_hora, OG.factor_risc FROM objectius AS O INNER JOIN obj_globals AS OG ON OG.id_objectiu = O.id WHERE O.id = :objId")
    LiveData<ObjectiuGlobal> getObjectiuGlobalById(long objId);
}
