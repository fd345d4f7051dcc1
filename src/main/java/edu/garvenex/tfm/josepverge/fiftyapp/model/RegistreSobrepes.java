/*
 * Holds one sobrepes record as returned by a Room query: id, owning user id, timestamp, tancat
 * flag, and the pes, alt and imc floats. It is not an @Entity. Room maps columns by @ColumnInfo
 * name or field name, using DateConverter for data_hora.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.TypeConverters;

import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;

import java.util.Date;

@TypeConverters(DateConverter.class)
public class RegistreSobrepes {
    private long id;

    @ColumnInfo(name = "id_usuari")
    private long idUsuari;

    // Atributs a nivell de onTime tuples
    @ColumnInfo(name = "data_hora")
    private Date dataHora;
    private boolean tancat;

    // Altres atributs propis Sobrepes
    private float pes;
    private float alt;
    /**
     * imc is stored and returned as given. Nothing here derives it from pes and alt, so whoever
     * sets the three values keeps them consistent.
     */
    private float imc;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIdUsuari() {
        return idUsuari;
    }

    public void setIdUsuari(long idUsuari) {
        this.idUsuari = idUsuari;
    }

    public Date getDataHora() {
        return dataHora;
    }

    public void setDataHora(Date dataHora) {
        this.dataHora = dataHora;
    }

    public boolean isTancat() {
        return tancat;
    }

    public void setTancat(boolean tancat) {
        this.tancat = tancat;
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
}
