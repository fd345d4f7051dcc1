/*
 * Room entity for registres_habits, the parent record that the rh_* detail tables reference by
 * id_registre. Each row belongs to a Usuari and carries a factor_risc, a timestamp and a tancat
 * flag. The foreign key to usuaris declares no onDelete action, unlike those of Objectiu and
 * Score, so deleting a user does not remove these rows by cascade. data_hora goes through
 * DateConverter, and the class implements RegHab by overriding its getters.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegHab;

import java.util.Date;

@Entity(tableName = "registres_habits",
        foreignKeys = @ForeignKey(entity = Usuari.class,
                parentColumns = "id",
                childColumns = "id_usuari"),
        indices = {@Index(value = "id_usuari", name = "idx_id_usuari")})
@TypeConverters(DateConverter.class)
public class RegistreHabitSaludable implements RegHab {

    // Generated when 0 at insert. Detail rows need this value as their key, so insert the record
    // first and take its id before inserting them.
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private long id;

    @ColumnInfo(name = "id_usuari")
    private long idUsuari;

    @ColumnInfo(name = "factor_risc")
    private int factorRisc;

    @ColumnInfo(name = "data_hora")
    private Date dataHora;

    private boolean tancat;

    @Override
    @NonNull
    public long getId() {
        return id;
    }

    public void setId(@NonNull long id) {
        this.id = id;
    }

    @Override
    public long getIdUsuari() {
        return idUsuari;
    }

    public void setIdUsuari(long idUsuari) {
        this.idUsuari = idUsuari;
    }

    @Override
    public int getFactorRisc() {
        return factorRisc;
    }

    public void setFactorRisc(int factorRisc) {
        this.factorRisc = factorRisc;
    }

    @Override
    public Date getDataHora() {
        return dataHora;
    }

    public void setDataHora(Date dataHora) {
        this.dataHora = dataHora;
    }

    @Override
    public boolean isTancat() {
        return tancat;
    }

    public void setTancat(boolean tancat) {
        this.tancat = tancat;
    }

    public RegistreHabitSaludable() {
    }

    // Pass 0 as id to have Room generate the key on insert.
    public RegistreHabitSaludable(long id, long idUsuari, int factorRisc, Date dataHora, boolean tancat) {
        this.id = id;
        this.idUsuari = idUsuari;
        this.factorRisc = factorRisc;
        this.dataHora = dataHora;
        this.tancat = tancat;
    }

    // Field-by-field copy; dataHora refers to the same Date object as the source.
    public RegistreHabitSaludable(RegistreHabitSaludable registreHabitSaludable) {
        this.id = registreHabitSaludable.getId();
        this.idUsuari = registreHabitSaludable.getIdUsuari();
        this.factorRisc = registreHabitSaludable.getFactorRisc();
        this.dataHora = registreHabitSaludable.getDataHora();
        this.tancat = registreHabitSaludable.isTancat();
    }

}
