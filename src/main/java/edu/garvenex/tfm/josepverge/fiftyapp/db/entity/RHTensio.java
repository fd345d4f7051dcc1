/*
 * Room entity for rh_tensio, the detail of one RegistreHabitSaludable with tas, tad, ppm and
 * num_mesura stored as integers. Keyed by id_registre, which is also the foreign key, so a record
 * holds a single row here, removed by cascade along with the record.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import static android.arch.persistence.room.ForeignKey.CASCADE;

@Entity(tableName = "rh_tensio",
        foreignKeys = @ForeignKey(entity = RegistreHabitSaludable.class,
                parentColumns = "id",
                childColumns = "id_registre",
                onDelete = CASCADE))
public class RHTensio {

    @ColumnInfo(name = "id_registre")
    @PrimaryKey
    @NonNull
    private long idRegistre;
    
    private int tas;
    
    private int tad;
    
    private int ppm;
    
    /**
     * Because id_registre is the primary key, a second row for the same record is a key conflict;
     * any measurement numbering has to live in this one field.
     */
    @ColumnInfo(name = "num_mesura")
    private int numMesura;

    @NonNull
    public long getIdRegistre() {
        return idRegistre;
    }

    public void setIdRegistre(@NonNull long idRegistre) {
        this.idRegistre = idRegistre;
    }

    public int getTas() {
        return tas;
    }

    public void setTas(int tas) {
        this.tas = tas;
    }

    public int getTad() {
        return tad;
    }

    public void setTad(int tad) {
        this.tad = tad;
    }

    public int getPpm() {
        return ppm;
    }

    public void setPpm(int ppm) {
        this.ppm = ppm;
    }

    public int getNumMesura() {
        return numMesura;
    }

    public void setNumMesura(int numMesura) {
        this.numMesura = numMesura;
    }
}
