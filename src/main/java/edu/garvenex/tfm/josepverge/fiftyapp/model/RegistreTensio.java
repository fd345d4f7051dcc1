/*
 * Holds one tensio record as returned by a Room query: id, owning user id, timestamp, tancat flag,
 * the tas, tad and ppm integers, and a measurement number. It is not an @Entity, so Room fills it
 * by matching result columns to @ColumnInfo names such as num_mesura and data_hora, or to field
 * names for the rest.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.TypeConverters;

import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;

import java.util.Date;

@TypeConverters(DateConverter.class)
public class RegistreTensio {
    private long id;

    @ColumnInfo(name = "id_usuari")
    private long idUsuari;

    // Atributs a nivell de onTime tuples
    @ColumnInfo(name = "data_hora")
    private Date dataHora;
    private boolean tancat;

    // Altres atributs propis Tensio
    private int tas;
    /**
     * tas, tad and ppm are plain ints with no validation. Any that are never set stay at Java's
     * default of 0.
     */
    private int tad;
    private int ppm;
    /**
     * Maps the num_mesura column. The value is kept as given, with no range or uniqueness check
     * here.
     */
    @ColumnInfo(name = "num_mesura")
    private int numMesura;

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

    public int getNumMesura() {
        return numMesura;
    }

    public void setNumMesura(int numMesura) {
        this.numMesura = numMesura;
    }
}
