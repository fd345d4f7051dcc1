/*
 * Room entity for the valoracions table. Each row holds periode, pes, alt, imc, perimetre, tas,
 * tad and ppm values plus a timestamp, and is tied to a Usuari row through id_usuari. The foreign
 * key uses CASCADE, so deleting a Usuari row makes SQLite delete that user's valoracions as well.
 * The index on id_usuari lets those lookups and cascades avoid scanning the whole table.
 * DateConverter is registered at class level so Room can persist the Date field.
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

import java.util.Date;

@TypeConverters(DateConverter.class)
@Entity(tableName = "valoracions",
        indices = {@Index(value = "id_usuari", name = "idx_id_usuari_val")},
        foreignKeys = {
                @ForeignKey(entity = Usuari.class,
                        parentColumns = "id",
                        childColumns = "id_usuari",
                        onDelete = ForeignKey.CASCADE)
        })
public class Valoracio {
    // With autoGenerate, Room treats an id of 0 as unset on insert and lets SQLite assign the next
    // rowid. New objects should therefore leave id at its default 0.
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private long id;

    // Must reference an existing Usuari id, or the foreign key constraint rejects the insert.
    @ColumnInfo(name = "id_usuari")
    private long idUsuari;
    private String periode;
    private float pes;
    private float alt;
    private float imc;
    private float perimetre;
    private int tas;
    private int tad;
    private int ppm;
    // Atribut a nivell de onTime taula
    @ColumnInfo(name = "data_hora")
    private Date dataHora;

    @NonNull
    public long getId() {
        return id;
    }

    public void setId(@NonNull long id) {
        this.id = id;
    }

    public long getIdUsuari() {
        return idUsuari;
    }

    public void setIdUsuari(long idUsuari) {
        this.idUsuari = idUsuari;
    }

    public String getPeriode() {
        return periode;
    }

    public void setPeriode(String periode) {
        this.periode = periode;
    }

    public float getPes() {
        return pes;
    }

    public void setPes(float pes) {
        this.pes = pes;
    }

    public float getAlt() {
        return alt;
    }

    public void setAlt(float alt) {
        this.alt = alt;
    }

    public float getImc() {
        return imc;
    }

    public void setImc(float imc) {
        this.imc = imc;
    }

    public float getPerimetre() {
        return perimetre;
    }

    public void setPerimetre(float perimetre) {
        this.perimetre = perimetre;
    }

    public int getTas() {
        return tas;
    }

    public void setTas(int tas) {
        this.tas = tas;
    }

    public int getTad() {
        return tad;
    }

    public void setTad(int tad) {
        this.tad = tad;
    }

    public int getPpm() {
        return ppm;
    }

    public void setPpm(int ppm) {
        this.ppm = ppm;
    }

    public Date getDataHora() {
        return dataHora;
    }

    public void setDataHora(Date dataHora) {
        this.dataHora = dataHora;
    }

    public Valoracio() {}

    // Sets every column, id included. Pass 0 as id to let Room generate one on insert.
    public Valoracio(long id, long idUsuari, String sPeriode, float fPes, float fAlt, float fImc, float fPerimetre, int iTas, int iTad, int iPpm, Date dataHora) {
        this.id = id;
        this.idUsuari = idUsuari;
        this.periode = sPeriode;
        this.pes = fPes;
        this.alt = fAlt;
        this.imc = fImc;
        this.perimetre = fPerimetre;
        this.tas = iTas;
        this.tad = iTad;
        this.ppm = iPpm;
        this.dataHora = dataHora;
    }

    // Copies every field of val, id included, so the copy addresses the same row. The Date
    // reference is shared rather than cloned, so mutating one object's dataHora changes the
    // other's as well. A null val throws NullPointerException.
    public Valoracio(Valoracio val) {
        this.id = val.getId();
        this.idUsuari = val.getIdUsuari();
        this.periode = val.getPeriode();
        this.pes = val.getPes();
        this.alt = val.getAlt();
        this.imc = val.getImc();
        this.perimetre = val.getPerimetre();
        this.tas = val.getTas();
        this.tad = val.getTad();
        this.ppm = val.getPpm();
        this.dataHora = val.getDataHora();
    }
}
