/*
 * Room entity for the tipus_activitat table, where each row is an activity type with a description
 * and an actiu flag. rh_activitat_fisica rows reference these ids, so deleting a type deletes
 * those rows by cascade.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "tipus_activitat")
public class TipusActivitat {

    @PrimaryKey(autoGenerate = true)
    @NonNull
    private long id;

    @ColumnInfo(name = "desc_activitat")
    private String descActivitat;

    private boolean actiu;

    @NonNull
    public long getId() {
        return id;
    }

    
    public void setId(@NonNull long id) {
        this.id = id;
    }

    public String getDescActivitat() {
        return descActivitat;
    }

    public void setDescActivitat(String descActivitat) {
        this.descActivitat = descActivitat;
    }

    public boolean isActiu() {
        return actiu;
    }

    public void setActiu(boolean actiu) {
        this.actiu = actiu;
    }

    /**
     * Flips actiu in memory only, true to false or false to true; the stored row keeps its old
     * value until it is written back.
     */
    public void toggleActiu() {
        if (this.isActiu()) {
            this.setActiu(false);
        } else this.setActiu(true);
    }

    public TipusActivitat() {
    }

    public TipusActivitat(@NonNull long id, String descActivitat, boolean actiu) {
        this.id = id;
        this.descActivitat = descActivitat;
        this.actiu = actiu;
    }
}
