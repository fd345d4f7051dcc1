/*
 * Holds one tabaquisme record as returned by a Room query: id, owning user id, timestamp, tancat
 * flag and a quantitat count. The class is not an @Entity, so Room maps columns onto it by
 * @ColumnInfo name or field name, with DateConverter reading data_hora.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.TypeConverters;

import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;

import java.util.Date;

@TypeConverters(DateConverter.class)
public class RegistreTabaquisme {
    private long id;

    @ColumnInfo(name = "id_usuari")
    private long idUsuari;

    // Atributs a nivell de onTime tuples
    @ColumnInfo(name = "data_hora")
    private Date dataHora;
    /**
     * Read from an integer column, where Room treats any nonzero value as true.
     */
    private boolean tancat;

    // Altres atributs propis Tabaquisme
    private int quantitat;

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

    public int getQuantitat() {
        return quantitat;
    }

    public void setQuantitat(int quantitat) {
        this.quantitat = quantitat;
    }
}
