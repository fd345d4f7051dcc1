/*
 * Holds one monthly objective: id, owning user id, description, nivell satisfaccio, timestamp,
 * plus mes and any. Like the global variant it is not an @Entity, so Room only uses it to map
 * query results. Room matches @ColumnInfo names and, for the unannotated fields, the field names
 * themselves. toggleSatisfaccio mutates the object in place and does not touch the database
 * itself.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.TypeConverters;

import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;

import java.util.Date;

@TypeConverters(DateConverter.class)
public class ObjectiuMensual {
    private long id;

    @ColumnInfo(name = "id_usuari")
    private long idUsuari;

    @ColumnInfo(name = "desc_objectiu")
    private String descObjectiu;

    @ColumnInfo(name = "nivell_satisfaccio")
    private int nivellSatisfaccio;

    @ColumnInfo(name = "data_hora")
    private Date dataHora;

    private int mes;
    private int any;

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

    // Cicla el nivell de satisfaccio: 0 -> 1 -> 2 -> 0
    public void toggleSatisfaccio() {
        // Cycles 0 to 1 to 2 and back to 0. Values outside 0..2 match no case and, lacking a
        // default, stay as they are.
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
