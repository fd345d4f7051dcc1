/*
 * Declares the Room access for the obj_mensuals table and its join with objectius. The reads take
 * mes and any from obj_mensuals in the place of factor_risc. Writes either skip or overwrite a
 * conflicting row, and both reads return LiveData of ObjectiuMensual.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.ObjMensual;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuMensual;

import java.util.List;

@Dao
public interface ObjMensualDao {
    /**
     * IGNORE skips a conflicting row and keeps the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(ObjMensual model);

    /**
     * Unlike insert, every passed row replaces any stored row it conflicts with.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(ObjMensual... args);

    @Delete
    void delete(ObjMensual model);

    /**
     * Newest first: rows sort by any descending, then by mes descending within the same any. For
     * example, (any 5, mes 1) comes before (any 4, mes 12).
     */
    @Query("SELECT O.id, O.id_usuari, O.desc_objectiu, O.nivell_satisfaccio, O.data_hora, OM.mes, OM.any FROM objectius AS O INNER JOIN obj_mensuals AS OM ON OM.id_objectiu = O.id WHERE O.id_usuari = :usuari ORDER BY OM.any DESC, OM.mes DESC")
    LiveData<List<ObjectiuMensual>> getAllObjectiuMensualByUsuari(long usuari);

    /**
     * Returns LiveData of one objective, matched on the objectius id rather than on the user.
     */
    @Query("SELECT O.id, O.id_usuari, O.desc_objectiu, O.nivell_satisfaccio, O.data_hora, OM.mes, OM.any FROM objectius AS O INNER JOIN obj_mensuals AS OM ON OM.id_objectiu = O.id WHERE O.id = :objId")
    LiveData<ObjectiuMensual> getObjectiuMensualById(long objId);
}
