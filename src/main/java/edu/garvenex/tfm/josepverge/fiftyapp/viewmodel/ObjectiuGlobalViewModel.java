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
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.ObjGlobal;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Objectiu;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuGlobal;

/**
 * Stores goals of the global kind. insert fills the general Objectiu row and then the ObjGlobal
 * row linked to it; update and delete touch only the Objectiu row.
 */
public class ObjectiuGlobalViewModel extends AndroidViewModel {
    /**
     * Written as tipusObjectiu on every row this class builds and used to filter deleteAll. It
     * must match the stored code for global goals and stay distinct from MENSUAL.
     */
    private static int GLOBAL = 1;

    // This may be null if there is no object
    public ObservableField<ObjectiuGlobal> objectiuGlobal = new ObservableField<>();

    /**
     * Fetched once in the constructor, so every caller shares the same LiveData for mObjId.
     */
    private final LiveData<ObjectiuGlobal> mObservableObjectiuGlobal;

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
    private ObjGlobal mObjGlobal;

    public ObjectiuGlobalViewModel(@NonNull Application application, FiftyAppRepository repository, final long objId, final long usuariId) {
        super(application);

        mRepository = repository;
        mObjId = objId;
        mUsuariId = usuariId;
        mObjectiu = new Objectiu();
        mObjGlobal = new ObjGlobal();

        // Observar canvis de l'objectiu
        mObservableObjectiuGlobal = mRepository.getObjectiuGlobal(mObjId);

    }

    /**
     * Observador de canvis de l'objectiu amb id mObjId
     * Un null indica que no existeix, mObjId = 0
     */
    public LiveData<ObjectiuGlobal> getObservableObjectiuGlobal() {
        return mObservableObjectiuGlobal;
    }

    /**
     * Indicar wrapper del canvis
     */
    public void setObjectiuGlobal(ObjectiuGlobal objectiuGlobal) {
        this.objectiuGlobal.set(objectiuGlobal);
    }


    /**
     * Inserir l'objectiu general
     * @param nouObjGlobal Wrapper objectiu
     */
    public void insert(ObjectiuGlobal nouObjGlobal) {

        // id = 0
        mObjectiu.setId(0);
        // Afegir usuari actiu a l'objectiu
        mObjectiu.setIdUsuari(this.mUsuariId);
        // Tipus objectiu GLOBAL = 1;
        mObjectiu.setTipusObjectiu(GLOBAL);
        // Desc objectiu
        mObjectiu.setDescObjectiu(nouObjGlobal.getDescObjectiu());
        // Nivell de satisfacció per defecte 0
        mObjectiu.setNivellSatisfaccio(0);
        // Data hora
        mObjectiu.setDataHora(nouObjGlobal.getDataHora());
        // Guardar objectiu i obtenir id
        long idObjectiu = mRepository.insertObjectiu(mObjectiu);

        // id relatiu a objectiu
        mObjGlobal.setIdObjectiu(idObjectiu);
        // Factor risc
        mObjGlobal.setFactorRisc(nouObjGlobal.getFactorRisc());
        // Guardar objectiu global
        mRepository.insertObjGlobal(mObjGlobal);

    }

    /**
     * Actualitzar l'objectiu general
     * @param nouObjGlobal Wrapper objectiu
     */
    public void update(ObjectiuGlobal nouObjGlobal) {

        // Objectiu existent
        mObjectiu.setId(nouObjGlobal.getId());
        // The owner comes from the wrapper, not from mUsuariId, so an update keeps the row's
        // existing user.
        mObjectiu.setIdUsuari(nouObjGlobal.getIdUsuari());
        // Tipus objectiu GLOBAL = 1;
        mObjectiu.setTipusObjectiu(GLOBAL);
        mObjectiu.setDescObjectiu(nouObjGlobal.getDescObjectiu());
        mObjectiu.setNivellSatisfaccio(nouObjGlobal.getNivellSatisfaccio());
        // Only the Objectiu row is written; the wrapper's factor risc is not stored by update.
        mObjectiu.setDataHora(nouObjGlobal.getDataHora());
        // Actualitzar objectiu
        mRepository.updateObjectiu(mObjectiu);

    }

    /**
     * Esborrar l'objectiu general
     * @param objGlobal Wrapper objectiu
     */
    public void delete(ObjectiuGlobal objGlobal) {

        // Dades de l'objectiu
        mObjectiu.setId(objGlobal.getId());
        // All fields are copied into the reused row. Only deleteObjectiu is called, and nothing is
        // passed for the ObjGlobal row.
        mObjectiu.setIdUsuari(objGlobal.getIdUsuari());
        mObjectiu.setTipusObjectiu(GLOBAL);
        mObjectiu.setDescObjectiu(objGlobal.getDescObjectiu());
        mObjectiu.setNivellSatisfaccio(objGlobal.getNivellSatisfaccio());
        mObjectiu.setDataHora(objGlobal.getDataHora());
        // Esborrar objectiu
        mRepository.deleteObjectiu(mObjectiu);

    }


    /**
     * Esborrar tots els objectius generals de l'usuari
     */
    public void deleteAll() {

        // Esborrar tots els objectius de l'usuari
        mRepository.deleteAllObjectiusByUsuariTipus(this.mRepository.getIdCurrentUser(), GLOBAL);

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
            // ObjectiuGlobalViewModel.
            return (T) new ObjectiuGlobalViewModel(mApplication, mRepository, mObjId, mUsuariId);

        }

    }


}
