/*
 * Holds one alimentacio record as returned by a Room query: id, owning user id, timestamp, tancat
 * flag, a quantitat count, and fruita and verdura flags. It is not an @Entity. Room maps result
 * columns onto its fields by @ColumnInfo name or field name, with DateConverter for data_hora.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.TypeConverters;

import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;

import java.util.Date;

@TypeConverters(DateConverter.class)
public class RegistreAlimentacio {
    private long id;

    @ColumnInfo(name = "id_usuari")
    private long idUsuari;

    // Atributs a nivell de onTime tuples
    @ColumnInfo(name = "data_hora")
    private Date dataHora;
    private boolean tancat;

    // Altres atributs propis Alimentacio
    private int quantitat;
    /**
     * fruita and verdura are independent flags, so a record may set both, either or neither. Like
     * tancat, they come from integer columns where nonzero means true.
     */
    private boolean fruita;
    private boolean verdura;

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

    public boolean isFruita() {
        return fruita;
    }

    public void setFruita(boolean fruita) {
        this.fruita = fruita;
    }

    public boolean isVerdura() {
        return verdura;
    }

    public void setVerdura(boolean verdura) {
        this.verdura = verdura;
    }
}
