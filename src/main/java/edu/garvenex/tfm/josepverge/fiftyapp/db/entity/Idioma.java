/*
 * Room entity for the idiomes table, keyed by a string id. Room uses the no-argument constructor
 * and the setters; the two-argument constructor is for building rows in code.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * Idioma de l'aplicació, identificat pel seu codi (CA, ES, EN).
 */
@Entity(tableName = "idiomes")
public class Idioma {

    @ColumnInfo(name = "id")
    @PrimaryKey
    @NonNull
    private String id;

    @ColumnInfo(name = "descripcio")
    private String descripcio;

    public Idioma() {
    }

    @Ignore
    public Idioma(@NonNull String id, String descripcio) {
        this.id = id;
        this.descripcio = descripcio;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getDescripcio() {
        return descripcio;
    }

    public void setDescripcio(String descripcio) {
        this.descripcio = descripcio;
    }
}
