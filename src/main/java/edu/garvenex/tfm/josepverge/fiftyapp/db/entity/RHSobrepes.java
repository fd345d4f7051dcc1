/*
 * Room entity for rh_sobrepes, the detail of one RegistreHabitSaludable, with pes, alt and imc
 * stored as REAL columns. id_registre doubles as primary and foreign key, so there is at most one
 * row per record, and it is deleted with that record by cascade.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import static android.arch.persistence.room.ForeignKey.CASCADE;

@Entity(tableName = "rh_sobrepes",
        foreignKeys = @ForeignKey(entity = RegistreHabitSaludable.class,
                parentColumns = "id",
                childColumns = "id_registre",
                onDelete = CASCADE))
public class RHSobrepes {

    @ColumnInfo(name = "id_registre")
    @PrimaryKey
    @NonNull
    private long idRegistre;

    private float pes;

    private float alt;
    
    /**
     * Stored as given: nothing here derives it from pes and alt, so a caller that changes either
     * must set this again.
     */
    private float imc;

    @NonNull
    public long getIdRegistre() {
        return idRegistre;
    }

    public void setIdRegistre(@NonNull long idRegistre) {
        this.idRegistre = idRegistre;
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
