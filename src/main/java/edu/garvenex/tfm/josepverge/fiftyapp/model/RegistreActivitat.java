/*
 * Holds one activity record as returned by a Room query: id, owning user id, timestamp, a tancat
 * flag, and the activity description with a temps value. It is not an @Entity, so Room only maps
 * result columns onto it. Room uses @ColumnInfo names where given and field names otherwise, with
 * DateConverter reading the Date column.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.TypeConverters;

import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;

import java.util.Date;

@TypeConverters(DateConverter.class)
public class RegistreActivitat {
    private long id;

    @ColumnInfo(name = "id_usuari")
    private long idUsuari;

    // Atributs a nivell de onTime tuples
    @ColumnInfo(name = "data_hora")
    private Date dataHora;
    /**
     * SQLite has no boolean type, so Room reads this from an integer column where any nonzero
     * value means true.
     */
    private boolean tancat;

    // Altres atributs propis Activitat
    @ColumnInfo(name = "desc_activitat")
    private String tipusActivitat;
    private int temps;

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

    public String getTipusActivitat() {
        return tipusActivitat;
    }

    public void setTipusActivitat(String tipusActivitat) {
        this.tipusActivitat = tipusActivitat;
    }

    public int getTemps() {
        return temps;
    }

    public void setTemps(int temps) {
        this.temps = temps;
    }
}
