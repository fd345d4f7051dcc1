/*
 * Room entity for the objectius table, where each row stores a user's objective with its type,
 * description, satisfaction level and timestamp. Rows belong to a Usuari through id_usuari and are
 * removed by cascade when that user is deleted. The id_usuari index lets that cascade and per-user
 * lookups avoid scanning the whole table. The class implements ObjModel by overriding its getters,
 * and data_hora is stored through DateConverter.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjModel;

import java.util.Date;

import static android.arch.persistence.room.ForeignKey.CASCADE;

@Entity(tableName = "objectius",
        foreignKeys = @ForeignKey(entity = Usuari.class,
                parentColumns = "id",
                childColumns = "id_usuari",
                onDelete = CASCADE),
        indices = {@Index(value = "id_usuari", name = "idx_id_usuari_obj")})
@TypeConverters(DateConverter.class)
public class Objectiu implements ObjModel {

    // Room treats an id of 0 as unset at insert time and replaces it with the next generated
    // rowid.
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private long id;

    @ColumnInfo(name = "id_usuari")
    private long idUsuari;

    @ColumnInfo(name = "tipus_objectiu")
    private int tipusObjectiu;

    @ColumnInfo(name = "desc_objectiu")
    private String descObjectiu;

    @ColumnInfo(name = "nivell_satisfaccio")
    private int nivellSatisfaccio;

    @ColumnInfo(name = "data_hora")
    private Date dataHora;

    @Override
    @NonNull
    public long getId() {
        return id;
    }

    public void setId(@NonNull long id) {
        this.id = id;
    }

    @Override
    public long getIdUsuari() {
        return idUsuari;
    }

    public void setIdUsuari(long idUsuari) {
        this.idUsuari = idUsuari;
    }

    @Override
    public int getTipusObjectiu() {
        return tipusObjectiu;
    }

    public void setTipusObjectiu(int tipusObjectiu) {
        this.tipusObjectiu = tipusObjectiu;
    }

    @Override
    public String getDescObjectiu() {
        return descObjectiu;
    }

    public void setDescObjectiu(String descObjectiu) {
        this.descObjectiu = descObjectiu;
    }

    @Override
    public int getNivellSatisfaccio() {
        return nivellSatisfaccio;
    }

    public void setNivellSatisfaccio(int nivellSatisfaccio) {
        this.nivellSatisfaccio = nivellSatisfaccio;
    }

    @Override
    public Date getDataHora() {
        return dataHora;
    }

    public void setDataHora(Date dataHora) {
        this.dataHora = dataHora;
    }

    // Leaves every field at its default (0 or null) for the setters to fill.
    public Objectiu() {}

    // Pass 0 as id for a new row so Room assigns the key on insert; any other value is inserted as
    // that exact key.
    public Objectiu(long id, long idUsuari, int tipObj, String descObj, int nivellSatisfet, Date dataHora) {
        this.id = id;
        this.idUsuari = idUsuari;
        this.tipusObjectiu = tipObj;
        this.descObjectiu = descObj;
        this.nivellSatisfaccio = nivellSatisfet;
        this.dataHora = dataHora;
    }

    // Copies every field from obj, but the Date object is shared rather than duplicated, so
    // mutating it through one instance changes the other.
    public Objectiu(Objectiu obj) {
        this.id = obj.getId();
        this.idUsuari = obj.getIdUsuari();
        this.tipusObjectiu = obj.getTipusObjectiu();
        this.descObjectiu = obj.getDescObjectiu();
        this.nivellSatisfaccio = obj.getNivellSatisfaccio();
        this.dataHora = obj.getDataHora();
    }
}
