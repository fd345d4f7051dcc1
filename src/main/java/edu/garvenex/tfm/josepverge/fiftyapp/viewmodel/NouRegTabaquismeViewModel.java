/*
 * Saves a new smoking entry as a generic habit parent row and a child row that holds only a
 * quantity. The nested Factory reads the repository and the current user id from the FiftyApp
 * application once, and hands them to each ViewModel it builds. insert writes the parent, then
 * links the child to it through the returned id. Both entity objects live as long as the ViewModel
 * and are refilled on every call.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.FiftyAppRepository;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHTabaquisme;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RegistreHabitSaludable;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTabaquisme;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FactorRisc;

/**
 * ViewModel per al Nou Registre de Tabaquisme.
 */
public class NouRegTabaquismeViewModel extends AndroidViewModel {
    private FiftyAppRepository mRepository;
    private final long mUsuariId;
    private RegistreHabitSaludable mRegHabit;
    private RHTabaquisme mRHTabaquisme;


    public NouRegTabaquismeViewModel(@NonNull Application application,
                                     FiftyAppRepository repository,
                                     long usuariId) {
        super(application);
        mRepository = repository;
        mUsuariId = usuariId;
        mRegHabit = new RegistreHabitSaludable();
        mRHTabaquisme = new RHTabaquisme();
    }

    /**
     * Insereix els dos registres (pare i fill).
     *
     * @param tabaquisme registre de tabaquisme a insertar a la BBDD.
     */
    public void insert(RegistreTabaquisme tabaquisme) {
        //Registre Habitual
        mRegHabit.setId(0);
        // mUsuariId is the id captured when the Factory was built, so the row belongs to that user
        // even if another user becomes current later.
        mRegHabit.setIdUsuari(mUsuariId);
        // TABAQUISME's tipus is 3.
        mRegHabit.setFactorRisc(FactorRisc.TABAQUISME.getTipus());
        mRegHabit.setDataHora(tabaquisme.getDataHora());
        mRegHabit.setTancat(false);
        // The parent is inserted first because its returned id becomes the child's idRegistre
        // below.
        long idRegistre = mRepository.insertRegistreHabit(mRegHabit);

        //Registre Tabaquisme
        mRHTabaquisme.setIdRegistre(idRegistre);
        mRHTabaquisme.setQuantitat(tabaquisme.getQuantitat());
        mRepository.insertRHTabaquisme(mRHTabaquisme);
    }


    /**
     * Factory per crear el NouRegTabaquismeViewModel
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
         * modelClass is ignored; this always returns a NouRegTabaquismeViewModel through an
         * unchecked cast.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new NouRegTabaquismeViewModel(mApplication, mRepository, mUsuariId);
        }
    }
}
