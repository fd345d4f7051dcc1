/*
 * Room maps this class to obj_mensuals through its getters and setters. id_objectiu is both the
 * primary key and the foreign key, so a second row for the same Objectiu clashes on the key, and a
 * row is tied to an existing Objectiu.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import static android.arch.persistence.room.ForeignKey.CASCADE;

/**
 * Month and year of a monthly Objectiu: one row per Objectiu, whose id is its primary key.
 * Deleting the Objectiu deletes this row too.
 */
@Entity(tableName = "obj_mensuals",
        foreignKeys = @ForeignKey(entity = Objectiu.class,
                parentColumns = "id",
                childColumns = "id_objectiu",
                onDelete = CASCADE))

public class ObjMensual {

    /**
     * This is a primitive with no autoGenerate, so an id that was never set is written as 0.
     */
    @ColumnInfo(name = "id_objectiu")
    @PrimaryKey
    @NonNull
    private long idObjectiu;

    @ColumnInfo(name = "mes")
    private int mes;

    @ColumnInfo(name = "any")
    private int any;

    @NonNull
    public long getIdObjectiu() {
        return idObjectiu;
    }

    public void setIdObjectiu(@NonNull long idObjectiu) {
        this.idObjectiu = idObjectiu;
    }

    public int getMes() {
        return mes;
    }

    public void setMes(int mes) {
        this.mes = mes;
    }

    public int getAny() {
        return any;
    }

    public void setAny(int any) {
        this.any = any;
    }
}
