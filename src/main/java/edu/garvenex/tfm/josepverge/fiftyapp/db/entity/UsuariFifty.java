/*
 * Room entity for usuaris_fifty, linking a nickname to a Usuari together with an id_grup string
 * and a lider_fifty flag. The nickname is the primary key, while id_usuari is only indexed, not
 * unique, so one user may own several nicknames. Its foreign key to usuaris declares no onDelete
 * action.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "usuaris_fifty",
        foreignKeys = @ForeignKey(entity = Usuari.class,
                parentColumns = "id",
                childColumns = "id_usuari"),
        indices = {@Index(value = "id_usuari", name = "idx_usuari_fifty")})
public class UsuariFifty {

    // Supplied by the caller, not generated, and must be non-null; inserting a nickname that
    // already exists is a primary-key conflict.
    @ColumnInfo(name = "nick_name")
    @PrimaryKey
    @NonNull
    private String nickName;

    @ColumnInfo(name = "id_usuari")
    private long idUsuari;

    @ColumnInfo(name = "id_grup")
    private String idGrup;

    @ColumnInfo(name = "lider_fifty")
    private boolean liderFifty;

    @NonNull
    public String getNickName() {
        return nickName;
    }

    public void setNickName(@NonNull String nickName) {
        this.nickName = nickName;
    }

    public long getIdUsuari() {
        return idUsuari;
    }

    public void setIdUsuari(long idUsuari) {
        this.idUsuari = idUsuari;
    }

    public String getIdGrup() {
        return idGrup;
    }

    public void setIdGrup(String idGrup) {
        this.idGrup = idGrup;
    }

    public boolean isLiderFifty() {
        return liderFifty;
    }

    public void setLiderFifty(boolean liderFifty) {
        this.liderFifty = liderFifty;
    }
}
