/*
 * Builds seed records in memory for first filling the database: one default unauthenticated user
 * whose name and mail come from string resources, three languages and twelve activity types.
 * Nothing here writes to storage; callers receive new objects on each call.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db;

import android.content.res.Resources;

import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Idioma;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.TipusActivitat;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Usuari;

import java.util.ArrayList;
import java.util.List;

/**
 * Generador de dades per la inicialització de la base de dades.
 */
public class DataGenerator {

    /**
     * Crea un objecte usuari per defecte, no autenticat.
     */
    public static Usuari generateUsuari(Resources res){
        Usuari usuari = new Usuari();
        // The user always gets id 0. Its birth date is parsed by DateConverter from fixed
        // day/month/year hour:minute text, and the photo is an empty string.
        usuari.setId(0L);
        usuari.setNomCognoms(res.getString(R.string.user_name));
        usuari.setMail(res.getString(R.string.user_mail));
        usuari.setTelefon("123 456 789");
        usuari.setDataNaixement(DateConverter.toDateFromString("15/12/1974 13:13"));
        usuari.setSexe(1);
        usuari.setFoto("");
        // "CA" matches the code of the first language built in fillIdiomes.
        usuari.setIdIdioma("CA");
        usuari.setAutenticat(false);
        return usuari;
    }

    public static List<Idioma> fillIdiomes() {
        // The initial capacity of 3 equals the number of languages added below.
        List<Idioma> idiomes = new ArrayList<>(3);
        Idioma idioma = new Idioma("CA", "Català");
        idiomes.add(idioma);
        idioma = new Idioma("ES", "Español");
        idiomes.add(idioma);
        idioma = new Idioma("EN", "English");
        idiomes.add(idioma);
        return idiomes;
    }

    public static List<TipusActivitat> fillTipusActivitat() {
        List<TipusActivitat> activitats = new ArrayList<>();
        // Every activity is created with id 0 and flag true. They are added in alphabetical order
        // of name, and that order is the order of the returned list.
        TipusActivitat activitat = new TipusActivitat(0L, "Basquet", true);
        activitats.add(activitat);
        activitat = new TipusActivitat(0L, "BTT", true);
        activitats.add(activitat);
        activitat = new TipusActivitat(0L, "Ciclisme", true);
        activitats.add(activitat);
        activitat = new TipusActivitat(0L, "Futbol", true);
        activitats.add(activitat);
        activitat = new TipusActivitat(0L, "Gimnàs", true);
        activitats.add(activitat);
        activitat = new TipusActivitat(0L, "Natació", true);
        activitats.add(activitat);
        activitat = new TipusActivitat(0L, "Pàdel", true);
        activitats.add(activitat);
        activitat = new TipusActivitat(0L, "Patinatge", true);
        activitats.add(activitat);
        activitat = new TipusActivitat(0L, "Running", true);
        activitats.add(activitat);
        activitat = new TipusActivitat(0L, "Senderisme", true);
        activitats.add(activitat);
        activitat = new TipusActivitat(0L, "Taekwondo", true);
        activitats.add(activitat);
        activitat = new TipusActivitat(0L, "Tennis", true);
        activitats.add(activitat);
        return activitats;
    }
}
