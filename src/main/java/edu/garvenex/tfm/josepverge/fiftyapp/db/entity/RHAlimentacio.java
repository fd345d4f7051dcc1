/*
 * Room entity for rh_alimentacio, the detail of one RegistreHabitSaludable: a quantitat plus
 * fruita and verdura flags. Keyed by id_registre, which is also the foreign key, so each record
 * has at most one row here and loses it by cascade when the record is deleted.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import static android.arch.persistence.room.ForeignKey.CASCADE;

@Entity(tableName = "rh_alimentacio",
        foreignKeys = @ForeignKey(entity = RegistreHabitSaludable.class,
                parentColumns = "id",
                childColumns = "id_registre",
                onDelete = CASCADE))
public class RHAlimentacio {

    /**
     * Not generated: copy the parent record's id here before inserting.
     */
    @ColumnInfo(name = "id_registre")
    @PrimaryKey
    @NonNull
    private long idRegistre;
    
    private int quantitat;
    
    /**
     * Room stores this as an INTEGER column, 1 for true and 0 for false.
     */
    private boolean fruita;
    
    private boolean verdura;

    @NonNull
    public long getIdRegistre() {
        return idRegistre;
    }

    public void setIdRegistre(@NonNull long idRegistre) {
        this.idRegistre = idRegistre;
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
