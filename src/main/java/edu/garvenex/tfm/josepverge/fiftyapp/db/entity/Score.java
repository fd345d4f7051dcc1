/*
 * Room entity for the scores table, where each row ties a periode string to a user. It holds
 * integer sub-scores for activitat, alimentacio, tabac, sobrepes and tensio, a total and a
 * timestamp. Rows cascade-delete with their Usuari and are indexed by id_usuari so those lookups
 * avoid a full scan. Nothing in the class computes a value; every field is stored exactly as set.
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

import java.util.Date;

import static android.arch.persistence.room.ForeignKey.CASCADE;

@Entity(tableName = "scores",
        foreignKeys = @ForeignKey(entity = Usuari.class,
                parentColumns = "id",
                childColumns = "id_usuari",
                onDelete = CASCADE),
        indices = {@Index(value = "id_usuari", name = "idx_id_usuari_score")})
@TypeConverters(DateConverter.class)
public class Score {

    // Room generates this on insert when the value is 0.
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private long id;

    @ColumnInfo(name = "id_usuari")
    private long idUsuari;

    // Free text with no format enforced here; nothing prevents several rows of one user from
    // carrying the same value.
    private String periode;

    private int activitat;

    private int alimentacio;

    private int tabac;

    private int sobrepes;

    private int tensio;

    // Not derived from the sub-scores. With activitat 3, alimentacio 2, tabac 1, sobrepes 4 and
    // tensio 0, it holds whatever the caller set, and it is 10 only if the caller summed them.
    private int total;

    @ColumnInfo(name = "data_hora")
    private Date dataHora;

    @NonNull
    public long getId() {
        return id;
    }

    public void setId(@NonNull long id) {
        this.id = id;
    }

    public long getIdUsuari() {
        return idUsuari;
    }

    public void setIdUsuari(long idUsuari) {
        this.idUsuari = idUsuari;
    }

    public String getPeriode() {
        return periode;
    }

    public void setPeriode(String periode) {
        this.periode = periode;
    }

    public int getActivitat() {
        return activitat;
    }

    public void setActivitat(int activitat) {
        this.activitat = activitat;
    }

    public int getAlimentacio() {
        return alimentacio;
    }

    public void setAlimentacio(int alimentacio) {
        this.alimentacio = alimentacio;
    }

    public int getTabac() {
        return tabac;
    }

    public void setTabac(int tabac) {
        this.tabac = tabac;
    }

    public int getSobrepes() {
        return sobrepes;
    }

    public void setSobrepes(int sobrepes) {
        this.sobrepes = sobrepes;
    }

    public int getTensio() {
        return tensio;
    }

    public void setTensio(int tensio) {
        this.tensio = tensio;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Date getDataHora() {
        return dataHora;
    }

    public void setDataHora(Date dataHora) {
        this.dataHora = dataHora;
    }

    public Score() {
    }

    // Arguments map by position: iAct to activitat, iAli to alimentacio, iTab to tabac, iSob to
    // sobrepes, iTen to tensio, iTot to total. Swapping two int arguments still compiles but
    // stores them in the wrong columns.
    public Score(long id, long idUsuari, String sPeriode, int iAct, int iAli, int iTab, int iSob, int iTen, int iTot, Date dataHora) {
        this.id = id;
        this.idUsuari = idUsuari;
        this.periode = sPeriode;
        this.activitat = iAct;
        this.alimentacio = iAli;
        this.tabac = iTab;
        this.sobrepes = iSob;
        this.tensio = iTen;
        this.total = iTot;
        this.dataHora = dataHora;
    }

    // Copies all ten fields; the Date is shared with the source, not cloned.
    public Score(Score score) {
        this.id = score.getId();
        this.idUsuari = score.getIdUsuari();
        this.periode = score.getPeriode();
        this.activitat = score.getActivitat();
        this.alimentacio = score.getAlimentacio();
        this.tabac = score.getTabac();
        this.sobrepes = score.getSobrepes();
        this.tensio = score.getTensio();
        this.total = score.getTotal();
        this.dataHora = score.getDataHora();
    }
}
