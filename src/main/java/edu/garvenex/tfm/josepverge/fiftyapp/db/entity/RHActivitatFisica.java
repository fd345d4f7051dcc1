/*
 * Room entity for rh_activitat_fisica, holding the activity detail of one RegistreHabitSaludable:
 * which TipusActivitat was done and the temps value. id_registre is both the primary key and a
 * foreign key, so a record has at most one such row. Deleting either the parent record or the
 * referenced activity type deletes the row by cascade.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import static android.arch.persistence.room.ForeignKey.CASCADE;

@Entity(tableName = "rh_activitat_fisica",
        indices = {@Index(value = "id_tipus_activitat", name = "idx_tipus_activitat")},
        foreignKeys = {
                @ForeignKey(entity = RegistreHabitSaludable.class,
                        parentColumns = "id",
                        childColumns = "id_registre",
                        onDelete = CASCADE),
                @ForeignKey(entity = TipusActivitat.class,
                        parentColumns = "id",
                        childColumns = "id_tipus_activitat",
                        onDelete = CASCADE)
        })

public class RHActivitatFisica {

    @ColumnInfo(name = "id_registre")
    @PrimaryKey
    @NonNull
    private long idRegistre;

    // Indexed as idx_tipus_activitat so cascades from tipus_activitat need not scan this table;
    // the index is not unique, so many rows may share one type.
    @ColumnInfo(name = "id_tipus_activitat")
    private long idTipusActivitat;

    private int temps;

    @NonNull
    public long getIdRegistre() {
        return idRegistre;
    }

    public void setIdRegistre(@NonNull long idRegistre) {
        this.idRegistre = idRegistre;
    }

    public long getIdTipusActivitat() {
        return idTipusActivitat;
    }

    public void setIdTipusActivitat(long idTipusActivitat) {
        this.idTipusActivitat = idTipusActivitat;
    }

    public int getTemps() {
        return temps;
    }

    public void setTemps(int temps) {
        this.temps = temps;
    }
}
