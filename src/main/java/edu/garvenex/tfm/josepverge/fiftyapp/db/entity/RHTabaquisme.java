/*
 * Room entity for rh_tabaquisme, storing one quantitat value as the detail of a
 * RegistreHabitSaludable. Because id_registre is both the primary key and the foreign key, each
 * record has at most one such row, and deleting the record deletes it by cascade.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import static android.arch.persistence.room.ForeignKey.CASCADE;

@Entity(tableName = "rh_tabaquisme",
        foreignKeys = @ForeignKey(entity = RegistreHabitSaludable.class,
                parentColumns = "id",
                childColumns = "id_registre",
                onDelete = CASCADE))
public class RHTabaquisme {

    /**
     * Set from the parent record's id; Room does not generate it.
     */
    @ColumnInfo(name = "id_registre")
    @PrimaryKey
    @NonNull
    private long idRegistre;

    private int quantitat;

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
}
