/*
 * Saves a new physical-activity entry as two linked rows: a generic habit parent and an activity
 * child. The nested Factory gets the repository and the current user id from the application once,
 * and passes both to each ViewModel it builds. insert writes the parent first because the child's
 * idRegistre is the id the repository returns for that parent. The same two entity objects are
 * created in the constructor and overwritten by every call.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.FiftyAppRepository;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHActivitatFisica;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RegistreHabitSaludable;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreActivitat;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FactorRisc;

/**
 * ViewModel per al Nou Registre d'Activitat Física.
 */
public class NouRegActivitatFisicaViewModel extends AndroidViewModel {
    private FiftyAppRepository mRepository;
    private final long mUsuariId;
    private RegistreHabitSaludable mRegHabit;
    private RHActivitatFisica mRHActivitatFisica;

    public NouRegActivitatFisicaViewModel(@NonNull Application application,
                                          FiftyAppRepository repository,
                                          long usuariId) {
        super(application);
        mRepository = repository;
        mUsuariId = usuariId;

        mRegHabit = new RegistreHabitSaludable();
        mRHActivitatFisica = new RHActivitatFisica();
    }

    /**
     * Insereix els dos registres (pare i fill).
     *
     * @param activitat registre activitat fisica a insertar a la BBDD.
     */
    public void insert(RegistreActivitat activitat) {
        //Registre Habitual
        mRegHabit.setId(0);
        mRegHabit.setIdUsuari(mUsuariId);
        // The parent is tagged with the enum's numeric tipus, which is 1 for ACTIVITAT, rather
        // than with the enum itself.
        mRegHabit.setFactorRisc(FactorRisc.ACTIVITAT.getTipus());
        mRegHabit.setDataHora(activitat.getDataHora());
        mRegHabit.setTancat(false);
        long idRegistre = mRepository.insertRegistreHabit(mRegHabit);

        //Registre Activitat Fisica
        mRHActivitatFisica.setIdRegistre(idRegistre);
        // The form's activity type is turned into an id by a repository lookup before it is set on
        // the child.
        mRHActivitatFisica.setIdTipusActivitat(mRepository.getIdActivitat(activitat.getTipusActivitat()));
        mRHActivitatFisica.setTemps(activitat.getTemps());
        mRepository.insertRHActivitatFisica(mRHActivitatFisica);
    }

    /**
     * Factory per crear el NouRegActivitatFisicaViewModel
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
            // The user id is read once here, so every ViewModel this factory creates inserts for
            // the user who was current when the factory was built.
            mUsuariId = mRepository.getIdCurrentUser();
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new NouRegActivitatFisicaViewModel(mApplication, mRepository, mUsuariId);
        }
    }
}
