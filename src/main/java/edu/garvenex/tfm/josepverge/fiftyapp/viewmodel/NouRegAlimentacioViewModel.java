/*
 * Saves a new diet entry as a generic habit parent row plus a diet child row linked to it. The
 * nested Factory fetches the repository and the current user id from the FiftyApp application and
 * injects them into each ViewModel it creates. insert fills and writes the parent, then copies the
 * quantity and the fruita and verdura flags onto the child, together with the id returned for the
 * parent. Both entities are built once in the constructor and overwritten on each call.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.FiftyAppRepository;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHAlimentacio;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RegistreHabitSaludable;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreAlimentacio;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FactorRisc;

/**
 * ViewModel per al Nou Registre d'Alimentació.
 */
public class NouRegAlimentacioViewModel extends AndroidViewModel {
    private FiftyAppRepository mRepository;
    private final long mUsuariId;
    private RegistreHabitSaludable mRegHabit;
    private RHAlimentacio mRHAlimentacio;

    public NouRegAlimentacioViewModel(@NonNull Application application,
                                      FiftyAppRepository repository,
                                      long usuariId) {
        super(application);
        mRepository = repository;
        mUsuariId = usuariId;
        mRegHabit = new RegistreHabitSaludable();
        mRHAlimentacio = new RHAlimentacio();
    }

    /**
     * Insereix els dos registres (pare i fill).
     *
     * @param alimentacio registre d'alimentacio a insertar a la BBDD.
     */
    public void insert(RegistreAlimentacio alimentacio) {
        //Registre Habitual
        mRegHabit.setId(0);
        mRegHabit.setIdUsuari(mUsuariId);
        // ALIMENTACIO's tipus is 2, so this parent row carries factor 2.
        mRegHabit.setFactorRisc(FactorRisc.ALIMENTACIO.getTipus());
        mRegHabit.setDataHora(alimentacio.getDataHora());
        mRegHabit.setTancat(false);
        // The returned id is the only link between the two rows, and the child below is written
        // with it, so the parent insert has to come first.
        long idRegistre = mRepository.insertRegistreHabit(mRegHabit);

        //Registre Alimentacio
        mRHAlimentacio.setIdRegistre(idRegistre);
        mRHAlimentacio.setQuantitat(alimentacio.getQuantitat());
        mRHAlimentacio.setFruita(alimentacio.isFruita());
        mRHAlimentacio.setVerdura(alimentacio.isVerdura());
        mRepository.insertRHAlimentacio(mRHAlimentacio);
    }


    /**
     * Factory per crear el NouRegAlimentacioViewModel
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
            mUsuariId = mRepository.getIdCurrentUser();
        }

        /**
         * The requested modelClass is not consulted: a NouRegAlimentacioViewModel is always built
         * and cast unchecked to T, so this factory only fits that class.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new NouRegAlimentacioViewModel(mApplication, mRepository, mUsuariId);
        }
    }
}
