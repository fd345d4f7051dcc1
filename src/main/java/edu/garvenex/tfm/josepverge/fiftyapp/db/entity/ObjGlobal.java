/*
 * Room entity for the obj_globals table, attaching a factor_risc value to one Objectiu row. Its
 * key column id_objectiu is both the primary key and the foreign key. So each Objectiu has at most
 * one row here, and deleting that Objectiu deletes the row by cascade.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import static android.arch.persistence.room.ForeignKey.CASCADE;

@Entity(tableName = "obj_globals",
        foreignKeys = @ForeignKey(entity = Objectiu.class,
                parentColumns = "id",
                childColumns = "id_objectiu",
                onDelete = CASCADE))

public class ObjGlobal {

    /**
     * Not generated: set this to the id of an existing Objectiu before inserting, or the foreign
     * key check fails.
     */
    @ColumnInfo(name = "id_objectiu")
    @PrimaryKey
    @NonNull
    private long idObjectiu;

    @ColumnInfo(name = "factor_risc")
    private int factorRisc;

    @NonNull
    public long getIdObjectiu() {
        return idObjectiu;
    }

    public void setIdObjectiu(@NonNull long idObjectiu) {
        this.idObjectiu = idObjectiu;
    }

    public int getFactorRisc() {
        return factorRisc;
    }

    public void setFactorRisc(int factorRisc) {
        this.factorRisc = factorRisc;
    }
}
