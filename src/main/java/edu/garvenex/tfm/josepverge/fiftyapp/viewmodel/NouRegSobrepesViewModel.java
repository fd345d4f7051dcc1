/*
 * Saves a new overweight entry as a generic habit parent row plus a linked child holding pes, alt
 * and imc. The nested Factory pulls the repository and the current user id from the FiftyApp
 * application once, and injects them into every ViewModel it creates. insert writes the parent
 * first and gives the child the id returned for it. The constructor creates the two entity objects
 * once, and each insert overwrites their fields.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.FiftyAppRepository;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHSobrepes;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RegistreHabitSaludable;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreSobrepes;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FactorRisc;

/**
 * ViewModel per al Nou Registre de Sobrepes.
 */
public class NouRegSobrepesViewModel extends AndroidViewModel {
    private FiftyAppRepository mRepository;
    private final long mUsuariId;
    private RegistreHabitSaludable mRegHabit;
    private RHSobrepes mRHSobrepes;


    public NouRegSobrepesViewModel(@NonNull Application application,
                                   FiftyAppRepository repository,
                                   long usuariId) {
        super(application);
        mRepository = repository;
        mUsuariId = usuariId;
        mRegHabit = new RegistreHabitSaludable();
        mRHSobrepes = new RHSobrepes();
    }

    /**
     * Insereix els dos registres (pare i fill).
     *
     * @param sobrepes registre de sobrepes a insertar a la BBDD.
     */
    public void insert(RegistreSobrepes sobrepes) {
        //Registre Habitual
        mRegHabit.setId(0);
        mRegHabit.setIdUsuari(mUsuariId);
        // SOBREPES has tipus 4, which is the value set as the parent's factor.
        mRegHabit.setFactorRisc(FactorRisc.SOBREPES.getTipus());
        mRegHabit.setDataHora(sobrepes.getDataHora());
        mRegHabit.setTancat(false);
        long idRegistre = mRepository.insertRegistreHabit(mRegHabit);

        //Registre Sobrepes
        mRHSobrepes.setIdRegistre(idRegistre);
        mRHSobrepes.setPes(sobrepes.getPes());
        mRHSobrepes.setAlt(sobrepes.getAlt());
        // The IMC is copied as supplied in the input and is not recomputed here from pes and alt,
        // so it matches them only as far as the caller made it.
        mRHSobrepes.setImc(sobrepes.getImc());
        mRepository.insertRHSobrepes(mRHSobrepes);
    }


    /**
     * Factory per crear el NouRegSobrepesViewModel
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
            // The application must be a FiftyApp for the cast above to succeed. The user id is
            // fixed at this point for all ViewModels this factory makes.
            mUsuariId = mRepository.getIdCurrentUser();
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new NouRegSobrepesViewModel(mApplication, mRepository,mUsuariId);
        }
    }
}
