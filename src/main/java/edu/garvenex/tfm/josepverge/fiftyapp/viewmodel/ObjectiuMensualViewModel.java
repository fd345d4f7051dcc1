package edu.garvenex.tfm.josepverge.fiftyapp.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.FiftyAppRepository;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.ObjMensual;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Objectiu;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuMensual;

/**
 * Stores goals of the monthly kind. insert fills the general Objectiu row and then the ObjMensual
 * row with month and year; update and delete touch only the Objectiu row.
 */
public class ObjectiuMensualViewModel extends AndroidViewModel {
    /**
     * Written as tipusObjectiu on every row this class builds and used to filter deleteAll. It
     * must match the stored code for monthly goals and stay distinct from GLOBAL.
     */
    private static int MENSUAL = 2;

    // This may be null if there is no object
    public ObservableField<ObjectiuMensual> objectiuMensual = new ObservableField<>();

    /**
     * Fetched once in the constructor, so every caller shares the same LiveData for mObjId.
     */
    private final LiveData<ObjectiuMensual> mObservableObjectiuMensual;

    private FiftyAppRepository mRepository;
    private final long mObjId;
    /**
     * Captured by the Factory when it is built. insert stamps new rows with it, while deleteAll
     * asks the repository for the current user at call time.
     */
    private final long mUsuariId;

    /**
     * Reused by insert, update and delete. Each one sets every field before writing, and insert
     * resets the id to 0, so no value left by an earlier call reaches the repository.
     */
    private Objectiu mObjectiu;
    /**
     * insert fills it only after the Objectiu row is stored, because its idObjectiu is the id
     * returned by insertObjectiu.
     */
    private ObjMensual mObjMensual;

    public ObjectiuMensualViewModel(@NonNull Application application, FiftyAppRepository repository, final long objId, final long usuariId) {
        super(application);

        mRepository = repository;
        mObjId = objId;
        mUsuariId = usuariId;
        mObjectiu = new Objectiu();
        mObjMensual = new ObjMensual();

        mObservableObjectiuMensual = mRepository.getObjectiuMensual(mObjId);

    }

    /**
     * Observador de canvis de l'objectiu amb id mObjId
     * Un null indica que no existeix, mObjId = 0
     */
    public LiveData<ObjectiuMensual> getObservableObjectiuMensual() {
        return mObservableObjectiuMensual;
    }

    /**
     * Indicar wrapper del canvis
     */
    public void setObjectiuMensual(ObjectiuMensual objectiuMensual) {
        this.objectiuMensual.set(objectiuMensual);
    }


    /**
     * Inserir l'objectiu del mes
     * @param nouObjMensual Wrapper objectiu
     */
    public void insert(ObjectiuMensual nouObjMensual) {

        // id = 0
        mObjectiu.setId(0);
        // Afegir usuari actiu a l'objectiu
        mObjectiu.setIdUsuari(this.mUsuariId);
        // Tipus objectiu MENSUAL = 2;
        mObjectiu.setTipusObjectiu(MENSUAL);
        // Desc objectiu
        mObjectiu.setDescObjectiu(nouObjMensual.getDescObjectiu());
        // Nivell de satisfacció per defecte 0
        mObjectiu.setNivellSatisfaccio(0);
        // Data hora
        mObjectiu.setDataHora(nouObjMensual.getDataHora());
        // Guardar objectiu i obtenir id
        long idObjectiu = mRepository.insertObjectiu(mObjectiu);

        // id relatiu a objectiu
        mObjMensual.setIdObjectiu(idObjectiu);
        // Mes
        mObjMensual.setMes(nouObjMensual.getMes());
        // Any
        mObjMensual.setAny(nouObjMensual.getAny());
        // Guardar objectiu mensual
        mRepository.insertObjMensual(mObjMensual);

    }

    /**
     * Actualitzar l'objectiu del mes
     * @param nouObjMensual Wrapper objectiu
     */
    public void update(ObjectiuMensual nouObjMensual) {

        // Objectiu existent
        mObjectiu.setId(nouObjMensual.getId());
        // The owner comes from the wrapper, not from mUsuariId, so an update keeps the row's
        // existing user.
        mObjectiu.setIdUsuari(nouObjMensual.getIdUsuari());
        // Tipus objectiu MENSUAL = 2;
        mObjectiu.setTipusObjectiu(MENSUAL);
        mObjectiu.setDescObjectiu(nouObjMensual.getDescObjectiu());
        mObjectiu.setNivellSatisfaccio(nouObjMensual.getNivellSatisfaccio());
        // Only the Objectiu row is written; the wrapper's month and year are not stored by update.
        mObjectiu.setDataHora(nouObjMensual.getDataHora());
        // Actualitzar objectiu
        mRepository.updateObjectiu(mObjectiu);

    }

    /**
     * Esborrar l'objectiu del mes
     * @param objMensual Wrapper objectiu
     */
    public void delete(ObjectiuMensual objMensual) {

        // Dades de l'objectiu
        mObjectiu.setId(objMensual.getId());
        // All fields are copied into the reused row. Only deleteObjectiu is called, and nothing is
        // passed for the ObjMensual row.
        mObjectiu.setIdUsuari(objMensual.getIdUsuari());
        mObjectiu.setTipusObjectiu(MENSUAL);
        mObjectiu.setDescObjectiu(objMensual.getDescObjectiu());
        mObjectiu.setNivellSatisfaccio(objMensual.getNivellSatisfaccio());
        mObjectiu.setDataHora(objMensual.getDataHora());
        // Esborrar objectiu
        mRepository.deleteObjectiu(mObjectiu);

    }


    /**
     * Esborrar tots els objectius del mes de l'usuari
     */
    public void deleteAll() {

        // Esborrar tots els objectius de l'usuari
        mRepository.deleteAllObjectiusByUsuariTipus(this.mRepository.getIdCurrentUser(), MENSUAL);

    }


    /**
     * Factory per crear ViewModel
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull private final Application mApplication;
        private final long mObjId;
        private final FiftyAppRepository mRepository;
        private final long mUsuariId;

        /**
         * Constructor
         * @param application Aplicacio
         * @param objectiuId Id de l'objectiu
         */
        public Factory(@NonNull Application application, long objectiuId) {
            mApplication = application;
            mObjId = objectiuId;
            mRepository = ((FiftyApp) application).getRepository();
            // Read once here. A ViewModel made by this factory keeps this user id even if the
            // current user changes later.
            mUsuariId = mRepository.getIdCurrentUser();
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {

            // modelClass is ignored; the unchecked cast holds only when this factory is asked for
            // ObjectiuMensualViewModel.
            return (T) new ObjectiuMensualViewModel(mApplication, mRepository, mObjId, mUsuariId);

        }

    }

}
