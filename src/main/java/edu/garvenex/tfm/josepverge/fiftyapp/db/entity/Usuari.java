/*
 * Room entity for the usuaris table, holding a person's profile: name, mail, phone, birth date,
 * sexe code, foto string, language id and an autenticat flag. Objectiu, Score,
 * RegistreHabitSaludable and UsuariFifty rows point at its id. The language link is a foreign key
 * to Idioma, indexed as idx_usuari_idioma and declared with no onDelete action. data_naixement
 * goes through DateConverter.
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

@Entity(tableName = "usuaris",
        foreignKeys = @ForeignKey(entity = Idioma.class,
                parentColumns = "id",
                childColumns = "id_idioma"),
        indices = {@Index(value = "id_idioma", name = "idx_usuari_idioma")})
@TypeConverters(DateConverter.class)
public class Usuari {

    // Generated on insert when 0; unlike the other fields it is public, so it can be read and
    // written without the accessors.
    @PrimaryKey(autoGenerate = true)
    @NonNull
    public long id;

    @ColumnInfo(name = "nom_cognoms")
    private String nomCognoms;

    private String mail;

    private String telefon;

    @ColumnInfo(name = "data_naixement")
    private Date dataNaixement;

    private int sexe;

    private String foto;

    // Must match an existing Idioma id. It is not marked NonNull, and SQLite does not check a
    // foreign key whose value is null.
    @ColumnInfo(name = "id_idioma")
    private String idIdioma;

    private boolean autenticat;

    @NonNull
    public long getId() {
        return id;
    }

    public void setId(@NonNull long id) {
        this.id = id;
    }

    public String getNomCognoms() {
        return nomCognoms;
    }

    public void setNomCognoms(String nomCognoms) {
        this.nomCognoms = nomCognoms;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public Date getDataNaixement() {
        return dataNaixement;
    }

    public void setDataNaixement(Date dataNaixement) {
        this.dataNaixement = dataNaixement;
    }

    public int getSexe() {
        return sexe;
    }

    public void setSexe(int sexe) {
        this.sexe = sexe;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getIdIdioma() {
        return idIdioma;
    }

    public void setIdIdioma(String idIdioma) {
        this.idIdioma = idIdioma;
    }

    public boolean isAutenticat() {
        return autenticat;
    }

    public void setAutenticat(boolean autenticat) { this.autenticat = autenticat; }
}
