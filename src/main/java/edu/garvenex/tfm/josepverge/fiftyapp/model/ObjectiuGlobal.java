/*
 * Holds one global objective: id, owning user id, description, nivell satisfaccio, timestamp and
 * factor risc. The class is not an @Entity. Its @ColumnInfo names let Room fill it from query
 * result columns such as id_usuari and data_hora, with DateConverter registered to read the Date
 * column. toggleSatisfaccio is the only logic, and it steps the satisfaction value through a
 * three-state cycle in place.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.TypeConverters;

import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;

import java.util.Date;

@TypeConverters(DateConverter.class)
public class ObjectiuGlobal {
    private long id;

    @ColumnInfo(name = "id_usuari")
    private long idUsuari;

    @ColumnInfo(name = "desc_objectiu")
    private String descObjectiu;

    @ColumnInfo(name = "nivell_satisfaccio")
    private int nivellSatisfaccio;

    @ColumnInfo(name = "data_hora")
    private Date dataHora;

    @ColumnInfo(name = "factor_risc")
    private int factorRisc;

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

    public String getDescObjectiu() {
        return descObjectiu;
    }

    public void setDescObjectiu(String descObjectiu) {
        this.descObjectiu = descObjectiu;
    }

    public int getNivellSatisfaccio() {
        return nivellSatisfaccio;
    }

    public void setNivellSatisfaccio(int nivellSatisfaccio) {
        this.nivellSatisfaccio = nivellSatisfaccio;
    }

    public Date getDataHora() {
        return dataHora;
    }

    public void setDataHora(Date dataHora) {
        this.dataHora = dataHora;
    }

    public int getFactorRisc() {
        return factorRisc;
    }

    public void setFactorRisc(int factorRisc) {
        this.factorRisc = factorRisc;
    }

    // Cicla el nivell de satisfaccio: 0 -> 1 -> 2 -> 0
    public void toggleSatisfaccio() {
        // Only 0, 1 and 2 are handled. There is no default branch, so any other value, such as 3
        // or -1, is left unchanged rather than reset to 0. For example, 2 becomes 0, and three
        // calls in a row return to the starting value.
        switch (this.getNivellSatisfaccio()) {
            case 0:
                this.setNivellSatisfaccio(1);
                break;
            case 1:
                this.setNivellSatisfaccio(2);
                break;
            case 2:
                this.setNivellSatisfaccio(0);
                break;
        }
    }
}
