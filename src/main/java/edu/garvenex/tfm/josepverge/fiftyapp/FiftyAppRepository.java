package edu.garvenex.tfm.josepverge.fiftyapp;

import android.arch.lifecycle.LiveData;

import edu.garvenex.tfm.josepverge.fiftyapp.db.FiftyAppDatabase;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.ObjGlobal;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.ObjMensual;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Objectiu;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHActivitatFisica;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHAlimentacio;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHSobrepes;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHTabaquisme;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHTensio;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RegistreHabitSaludable;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Score;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.TipusActivitat;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Usuari;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Valoracio;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuGlobal;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuMensual;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreActivitat;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreAlimentacio;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreSobrepes;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTabaquisme;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTensio;

import java.util.List;

/**
 * Single access point from the app to the DAOs of FiftyAppDatabase. User-scoped queries resolve
 * the active user through getIdCurrentUser on each call. Every method runs its DAO call on the
 * caller's thread, and no threading happens here.
 */
public class FiftyAppRepository {

    private static FiftyAppRepository sInstance;

    private final FiftyAppDatabase mDatabase;

    /**
     * Id of the last row inserted by insertRegistreHabit through this instance. The repository is
     * shared, so each insert overwrites it for every reader. Reading it after your own insert is
     * only correct if no other insert ran in between.
     */
    public long mIdRegistre;

    /**
     * Same sharing rule as mIdRegistre; insertObjectiu sets it.
     */
    public long mIdObjectiu;

    // Usuari per defecte si no es troba l'usuari actiu
    private final long mUsuariDefault = 1;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private FiftyAppRepository(final FiftyAppDatabase database) {
        mDatabase = database;
    }

    /**
     * Creates the single shared instance lazily under the class lock. It checks again inside the
     * lock so that two callers racing on first use still create only one instance. The database
     * passed on later calls is ignored: every caller gets the repository built with the first
     * database.
     */
    public static FiftyAppRepository getInstance(final FiftyAppDatabase database) {
        if (sInstance == null) {
            synchronized (FiftyAppRepository.class) {
                if (sInstance == null) {
                    sInstance = new FiftyAppRepository(database);
                }
            }
        }
        return sInstance;
    }

    /**
     * Retorna els darrers Registres d'Habit Saludable de l'usuari (sense anar a cercar els Registres de cada factor)
     * @return LiveData<List<RegistreHabitSaludable>>
     */
    public LiveData<List<RegistreHabitSaludable>> getLastRegistresHabit() {
        // The active user's id is read once, at call time, and passed by value. A later change of
        // active user does not change what this LiveData queries, so callers must fetch again
        // after switching user.
        return mDatabase.registreHabitSaludableDao().getLastRegHabitByUsuariFactor(getIdCurrentUser());
    }

    /**
     * Retorna un RegistreHabitSaludable donat el seu id
     * @return LiveData<RegistreHabitSaludable>
     */
    public LiveData<RegistreHabitSaludable> getRegHab(final long regHabId) {
        return mDatabase.registreHabitSaludableDao().getRegHabById(regHabId);
    }

    /**
     * Retorna totes les activitats realitzades per un usuari
     * @return LiveData<List<RegistreActivitat>>
     */
    public LiveData<List<RegistreActivitat>> getHistoricActivitat() {
        return mDatabase.rhActivitatFisicaDao().getAllRegistreActivitatByUsuari(getIdCurrentUser());
    }

    /**
     * Retorna un registre d'activitat donat el seu id
     * @return LiveData<RegistreActivitat>
     */
    public LiveData<RegistreActivitat> getRegistreActivitat(final long regHabId) {
        return mDatabase.rhActivitatFisicaDao().getRegistreActivitatById(regHabId);
    }

    /**
     * Esborra un registre de la taula RegistreHabitSaludable
     * @param  regHabit (RegistreHabitSaludable)
     */
    public void deleteRegistreHabitSaludable(final RegistreHabitSaludable regHabit) {
        mDatabase.registreHabitSaludableDao().delete(regHabit);
    }

    /**
     * Retorna totes les alimentacions realitzades per un usuari
     * @return LiveData<List<RegistreAlimentacio>>
     */
    public LiveData<List<RegistreAlimentacio>> getHistoricAlimentacio() {
        return mDatabase.rhAlimentacioDao().getAllRegistreAlimentacioByUsuari(getIdCurrentUser());
    }

    /**
     * Retorna un Registre d'Alimentacio donat el seu id
     * @return LiveData<RegistreAlimentacio>
     */
    public LiveData<RegistreAlimentacio> getRegistreAlimentacio(final long regHabId) {
        return mDatabase.rhAlimentacioDao().getRegistreAlimentacioById(regHabId);
    }

    /**
     * Retorna tots els registres de pes realitzats per un usuari
     * @return LiveData<List<RegistreSobrepes>>
     */
    public LiveData<List<RegistreSobrepes>> getHistoricSobrepes() {
        return mDatabase.rhSobrepesDao().getAllRegistreSobrepesByUsuari(getIdCurrentUser());
    }

    /**
     * Retorna un Registre de Sobrepes donat el seu id
     * @return LiveData<RegistreSobrepes>
     */
    public LiveData<RegistreSobrepes> getRegistreSobrepes(final long regHabId) {
        return mDatabase.rhSobrepesDao().getRegistreSobrepesById(regHabId);
    }

    /**
     * Retorna els registres de Tabaquisme realitzats per un usuari
     * @return LiveData<List<RegistreTabaquisme>>
     */
    public LiveData<List<RegistreTabaquisme>> getHistoricTabaquisme() {
        return mDatabase.rhTabaquismeDao().getAllRegistreTabaquismeByUsuari(getIdCurrentUser());
    }

    /**
     * Retorna un Registre de Tabaquisme donat el seu id
     * @return LiveData<RegistreTabaquisme>
     */
    public LiveData<RegistreTabaquisme> getRegistreTabaquisme(final long regHabId) {
        return mDatabase.rhTabaquismeDao().getRegistreTabaquismeById(regHabId);
    }

    /**
     * Retorna els registres de Tensio d'un usuari
     * @return LiveData<List<RegistreTensio>>
     */
    public LiveData<List<RegistreTensio>> getHistoricTensio() {
        return mDatabase.rhTensioDao().getAllRegistreTensioByUsuari(getIdCurrentUser());
    }

    /**
     * Retorna un Registre de Tensio donat el seu id
     * @return LiveData<RegistreTensio>
     */
    public LiveData<RegistreTensio> getRegistreTensio(final long regHabId) {
        return mDatabase.rhTensioDao().getRegistreTensioById(regHabId);
    }

    /**
     * Retorna tots els tipus d'activitat
     * @return LiveData<List<TipusActivitat>>
     */
    public LiveData<List<TipusActivitat>>  getAllTipusActivitat() {
        return mDatabase.tipusActivitatDao().getAllTipusActivitat();
    }

    /**
     * Retorna el tipus d'activitat donat el seu id
     * @return LiveData<TipusActivitat>
     */
    public LiveData<TipusActivitat>  getTipusActivitat(final long tipusActivitatId) {
        return mDatabase.tipusActivitatDao().getTipusActivitatById(tipusActivitatId);
    }

    /**
     * Retorna les descripcions de les activitats actives
     * @return List<String>
     */
    public List<String> getActivitatsActives() {
        return mDatabase.tipusActivitatDao().getDescActivitatsActives();
    }

    /**
     * Retorna el ID d'una activitat donada la seva descripció
     * @return long
     */
    public long getIdActivitat(final String activitat) {
        return mDatabase.tipusActivitatDao().getIdActivitat(activitat);
    }

    /**
     * Afegeix un tipus d'activitat a la taula TipusActivitat
     * @param  tipusActivitat (TipusActivitat)
     */
    public void insertTipusActivitat(final TipusActivitat tipusActivitat) {
        mDatabase.tipusActivitatDao().insert(tipusActivitat);
    }

    /**
     * Modifica un tipus d'activitat a la taula TipusActivitat
     * @param  tipusActivitat (TipusActivitat)
     */
    public void updateTipusActivitat(final TipusActivitat tipusActivitat) {
        mDatabase.tipusActivitatDao().update(tipusActivitat);
    }

    /**
     * Esborra un tipus d'activitat de la taula TipusActivitat
     * @param  tipusActivitat (TipusActivitat)
     */
    public void deleteTipusActivitat(final TipusActivitat tipusActivitat) {
        mDatabase.tipusActivitatDao().delete(tipusActivitat);
    }

    /**
     * Afegeix una llista de tipus d'activitats per defecte
     * @param  taDefecte (List<TipusActivitat>)
     */
    public void insertTipusActivitatDefecte(List<TipusActivitat> taDefecte) {
        mDatabase.tipusActivitatDao().insertAll(taDefecte);
    }

    /**
     * Retorna TRUE si un tipus d'activitat és usat en algun registre d'activitat realitzada
     * @param  tipusActivitatId (long)
     */
    public boolean isUsedTipusActivitat(final long tipusActivitatId) {
        // True only when the DAO count of records using this type is above zero.
        return mDatabase.tipusActivitatDao().regsUseTipusActivitat(tipusActivitatId) > 0;
    }

    /**
     * Afegeix el registre principal de l'hàbit saludable que s'ha fet en un moment determinat
     * @param  registreHabitSaludable (RegistreHabitSaludable)
     * @return long Valor de l'ID del registre inserit
     */
    public long insertRegistreHabit(final RegistreHabitSaludable registreHabitSaludable) {
        // Stores the new id in mIdRegistre as well as returning it; see that field for the rule on
        // shared reads.
        mIdRegistre = mDatabase.registreHabitSaludableDao().insert(registreHabitSaludable);
        return mIdRegistre;
    }

    /**
     * Afegeix un registre de tensió a la taula RHTensio
     * @param  rhTensio (RHTensio)
     */
    public void insertRHTensio(final RHTensio rhTensio) {

        mDatabase.rhTensioDao().insert(rhTensio);
    }

    /**
     * Afegeix un registre de sobrepes a la taula rhSobrepes
     * @param  rhSobrepes (RHSobrepes)
     */
    public void insertRHSobrepes(final RHSobrepes rhSobrepes) {

        mDatabase.rhSobrepesDao().insert(rhSobrepes);
    }

    /**
     * Afegeix un registre de tabaquisme a la taula rhTabaquisme
     * @param  rhTabaquisme (RHTabaquisme)
     */
    public void insertRHTabaquisme(final RHTabaquisme rhTabaquisme) {

        mDatabase.rhTabaquismeDao().insert(rhTabaquisme);
    }

    /**
     * Afegeix un registre d'alimentació a la taula rhAlimentacio
     * @param  rhAlimentacio (RHAlimentacio)
     */
    public void insertRHAlimentacio(final RHAlimentacio rhAlimentacio) {

        mDatabase.rhAlimentacioDao().insert(rhAlimentacio);
    }

    /**
     * Afegeix un registre d'activitat física a la taula rhActivitatFisica
     * @param  rhActivitatFisica (RHActivitatFisica)
     */
    public void insertRHActivitatFisica(final RHActivitatFisica rhActivitatFisica) {

        mDatabase.rhActivitatFisicaDao().insert(rhActivitatFisica);
    }

    /**
     * Retorna l'ID de l'usuari actiu en l'app
     * @return long
     */
    public long getIdCurrentUser() {
        // Runs a DAO query on every call, with no caching. Each user-scoped method below therefore
        // costs one extra query on the caller's thread.
        Usuari usuari = mDatabase.usuariDao().getUsuariByDefault();
        long idUser;

        // Si no trobem l'usuari actiu es retorna el valor de la variable mUsuariDefault
        if (usuari != null) {
            idUser = usuari.getId();
        } else {
            // Queries that use this fallback run against id 1 whether or not a user with that id
            // exists.
            idUser = mUsuariDefault;
        }

        return idUser;
    }

    /**
     * Retorna els atributs d'un usuari donat el seu id
     * @param userId ID de l'usuari a buscar
     * @return LiveData<Usuari>
     */
    public LiveData<Usuari> getUsuari(final long userId) {

       // Only the id is passed; the active user is not consulted.
       return mDatabase.usuariDao().getUsuariById(userId);
    }

    /**
     * Insereix una instància de la classe Usuari
     * @param usuari (Usuari)
     */
    public void insertUsuari(final Usuari usuari) {

        mDatabase.usuariDao().insert(usuari);
    }

    /**
     * Modifica una instància de la classe Usuari
     * @param usuari (Usuari)
     */
    public void updateUsuari(final Usuari usuari) {

        mDatabase.usuariDao().update(usuari);
    }

    /**
     * Retorna tots els objectius globals de l'usuari
     * @return LiveData<List<ObjectiuGlobal>>
     */
    public LiveData<List<ObjectiuGlobal>> getObjectiusGlobals() {
        return mDatabase.objGlobalDao().getAllObjectiuGlobalByUsuari(getIdCurrentUser());
    }

    /**
     * Retorna un objectiu global donat el seu id
     * @return LiveData<ObjectiuGlobal>
     */
    public LiveData<ObjectiuGlobal> getObjectiuGlobal(final long objId) {
        return mDatabase.objGlobalDao().getObjectiuGlobalById(objId);
    }

    /**
     * Retorna tots els objectius mensuals de l'usuari
     * @return LiveData<List<ObjectiuMensual>>
     */
    public LiveData<List<ObjectiuMensual>> getObjectiusMensuals() {
        return mDatabase.objMensualDao().getAllObjectiuMensualByUsuari(getIdCurrentUser());
    }

    /**
     * Retorna un objectiu mensual donat el seu id
     * @return LiveData<ObjectiuMensual>
     */
    public LiveData<ObjectiuMensual> getObjectiuMensual(final long objId) {
        return mDatabase.objMensualDao().getObjectiuMensualById(objId);
    }

    /**
     * Afegeix un objectiu a la taula Objectiu
     * @param  objectiu (Objectiu)
     * @return long Valor de l'ID de l'objectiu inserit
     */
    public long insertObjectiu(final Objectiu objectiu) {
        // Stores the new id in mIdObjectiu as well as returning it; see that field for the rule on
        // shared reads.
        mIdObjectiu = mDatabase.objectiuDao().insert(objectiu);
        return mIdObjectiu;
    }

    /**
     * Modifica un objectiu
     * @param  objectiu (Objectiu)
     */
    public void updateObjectiu(final Objectiu objectiu) {
        mDatabase.objectiuDao().update(objectiu);
    }

    /**
     * Esborra un objectiu
     * @param  objectiu (Objectiu)
     */
    public void deleteObjectiu(final Objectiu objectiu) {
        mDatabase.objectiuDao().delete(objectiu);
    }

    /**
     * Afegeix un objectiu global a la taula ObjGlobal
     * @param  objGlobal (ObjGlobal)
     */
    public void insertObjGlobal(final ObjGlobal objGlobal) {
        mDatabase.objGlobalDao().insert(objGlobal);
    }

    /**
     * Afegeix un objectiu mensual a la taula ObjMensual
     * @param  objMensual (ObjMensual)
     */
    public void insertObjMensual(final ObjMensual objMensual) {
        mDatabase.objMensualDao().insert(objMensual);
    }

    /**
     * Retorna les valoracions que l'usuari ha fet dels objectius mensuals
     * @return LiveData<List<Valoracio>>
     */
    public LiveData<List<Valoracio>> getValoracionsMensuals() {

        return mDatabase.valoracioDao().getValoracionsMensualsByUsuari(getIdCurrentUser());
    }

    /**
     * Retorna les valoracions que l'usuari ha fet dels objectius globals
     * @return LiveData<List<Valoracio>>
     */
    public LiveData<List<Valoracio>> getValoracionsGlobals() {

        return mDatabase.valoracioDao().getValoracionsGlobalsByUsuari(getIdCurrentUser());
    }

    /**
     * Retorna la valoració donat el seu id
     * @return LiveData<Valoracio>
     */
    public LiveData<Valoracio> getValoracio(final long valId) {

        return mDatabase.valoracioDao().getValoracioById(valId);
    }

    /**
     * Afegeix una valoració a la taula Valoracio
     * @param  val (Valoracio)
     */
    public void insertValoracio(final Valoracio val) {
        mDatabase.valoracioDao().insert(val);
    }

    /**
     * Modifica una valoració a la taula Valoracio
     * @param  val (Valoracio)
     */
    public void updateValoracio(final Valoracio val) {
        mDatabase.valoracioDao().update(val);
    }

    /**
     * Retorna les dades de puntuació dels informes
     * @return LiveData<List<Score>>
     */
    public LiveData<List<Score>> getScores() {

        return mDatabase.scoreDao().getAllScoreByUsuari(getIdCurrentUser());
    }

    /**
     * Retorna la puntuació de l'informe
     * @return LiveData<Score>
     */
    public LiveData<Score> getScore(final long scoreId) {

        return mDatabase.scoreDao().getScoreById(scoreId);
    }

    /**
     * Afegeix una puntuació d'informe a la taula Score
     * @param  sco (Score)
     */
    public void insertScore(final Score sco) {
        mDatabase.scoreDao().insert(sco);
    }

    /**
     * Modifica una puntuació d'informe a la taula Score
     * @param  sco (Score)
     */
    public void updateScore(final Score sco) {
        mDatabase.scoreDao().update(sco);
    }

    /**
     * Esborra els Registres d'Hàbit d'un usuari donat i un factor
     * @param  usuariId (long)
     * @param  factor (int)
     */
    public void deleteAllRegHabsByUsuariFactor(final long usuariId, final int factor) {
        // Unlike the user-scoped getters, this method takes the user id from the caller rather
        // than from the active user.
        mDatabase.registreHabitSaludableDao().deleteAllByUsuariFactor(usuariId, factor);
    }

    /**
     * Esborra tots els tipus d'activitat de la taula TipusActivitat
     */
    public void deleteAllTipusActivitat() {
        mDatabase.tipusActivitatDao().deleteAll();
    }

    /**
     * Esborra els Objectius d'un usuari donat i un tipus
     * @param  usuariId (long)
     * @param  tipus (int)
     */
    public void deleteAllObjectiusByUsuariTipus(final long usuariId, final int tipus) {
        // Takes the user id from the caller rather than from the active user.
        mDatabase.objectiuDao().deleteAllByUsuariTipus(usuariId, tipus);
    }
}
