/*
 * Saves a new blood-pressure entry as a generic habit parent row plus a child row holding tas,
 * tad, ppm and numMesura. The nested Factory resolves the repository and the current user id from
 * the FiftyApp application once, and injects them into each ViewModel it creates. insert writes
 * the parent first and uses the id returned for it as the child's idRegistre. The two entity
 * objects are created once and overwritten by each insert.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.FiftyAppRepository;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHTensio;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RegistreHabitSaludable;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTensio;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FactorRisc;

/**
 * ViewModel per al Nou Registre de Tensio.
 */
public class NouRegTensioViewModel extends AndroidViewModel {
    private FiftyAppRepository mRepository;
    private final long mUsuariId;
    private RegistreHabitSaludable mRegHabit;
    private RHTensio mRHTensio;


    public NouRegTensioViewModel(@NonNull Application application,
                                 FiftyAppRepository repository,
                                 long usuariId) {
        super(application);
        mRepository = repository;
        mUsuariId = usuariId;
        mRegHabit = new RegistreHabitSaludable();
        mRHTensio = new RHTensio();
    }

    /**
     * Insereix els dos registres (pare i fill).
     *
     * @param tensio registre de tensio a insertar a la BBDD.
     */
    public void insert(RegistreTensio tensio) {
        //Registre Habitual
        mRegHabit.setId(0);
        mRegHabit.setIdUsuari(mUsuariId);
        // TENSIO's tipus is 5, so this parent row carries factor 5.
        mRegHabit.setFactorRisc(FactorRisc.TENSIO.getTipus());
        mRegHabit.setDataHora(tensio.getDataHora());
        mRegHabit.setTancat(false);
        long idRegistre = mRepository.insertRegistreHabit(mRegHabit);

        //Registre Tensio
        mRHTensio.setIdRegistre(idRegistre);
        // All four readings are copied straight from the input, and no range check happens in this
        // method.
        mRHTensio.setTas(tensio.getTas());
        mRHTensio.setTad(tensio.getTad());
        mRHTensio.setPpm(tensio.getPpm());
        mRHTensio.setNumMesura(tensio.getNumMesura());
        mRepository.insertRHTensio(mRHTensio);
    }


    /**
     * Factory per crear el NouRegTensioViewModel
     * amb el param de FiftyAppRepository.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Application mApplication;

        private final FiftyAppRepository mRepository;
        private final long mUsuariId;

        public Factory(@NonNull Application application) {
            mApplication = application;
            mRepository = ((FiftyApp) application).getRepository();
            // The user id is read once, when the factory is built, and every ViewModel it creates
            // reuses that value.
            mUsuariId = mRepository.getIdCurrentUser();
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new NouRegTensioViewModel(mApplication, mRepository,mUsuariId);
        }
    }
}
