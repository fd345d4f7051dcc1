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
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RegistreHabitSaludable;

/**
 * Holds one RegistreHabitSaludable by ID, plus the delete operations on such records.
 */
public class RegHabViewModel extends AndroidViewModel {

    // Observable field holding the current record.
    public ObservableField<RegistreHabitSaludable> regHab = new ObservableField<>() ;

    private FiftyAppRepository mRepository ; // A ViewModel must never reference a view, Lifecycle or any class that may hold a reference to the activity context.

    // The ID of the record this ViewModel holds.
    private final long mRegHabId;

    // The observable record for the given ID.
    private final LiveData<RegistreHabitSaludable> mObservableRegHab;

    public RegHabViewModel(@NonNull Application application, FiftyAppRepository repository,
                           final long regHabId) {
        super(application);
        this.mRepository = repository;
        mRegHabId = regHabId;
        // The query is built once here. To show another ID, a new ViewModel must be created
        // through Factory.
        mObservableRegHab = mRepository.getRegHab(regHabId);

    }

    /**
     * Expose the LiveData RegistreHabitSaludable query so the UI can observe it.
     */
    public LiveData<RegistreHabitSaludable> getObservableRegHab() {
        return mObservableRegHab;
    }


    /**
     * Only updates the data-binding field. Nothing is written to the database.
     */
    public void setRegHab(RegistreHabitSaludable regHab) {
        this.regHab.set(regHab);
    }

    /**
     * Deletes every record of the given factor type for the user the repository reports as current
     * at call time, not a user fixed when the ViewModel was built.
     */
    public void deleteAllByUsuariFactor(int idTipusFactorSaludable){
        mRepository.deleteAllRegHabsByUsuariFactor(mRepository.getIdCurrentUser(), idTipusFactorSaludable);
    }

    /**
     * The record is passed straight to the repository, which decides how it is matched for
     * deletion.
     */
    public void deleteRegHab(RegistreHabitSaludable regHab){
        mRepository.deleteRegistreHabitSaludable(regHab);
    }

    // Factory
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * A creator is used to inject the regHabID into the ViewModel
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        private final long mRegHabId;

        private final FiftyAppRepository mRepository;

        public Factory(@NonNull Application application, long regHabId) {
            mApplication = application;
            mRegHabId = regHabId;
            // The cast throws ClassCastException if the Application is not a FiftyApp. The
            // repository is read once, so every ViewModel from this factory shares it.
            mRepository = ((FiftyApp) application).getRepository();
        }

        /**
         * modelClass is not checked and the result is always a RegHabViewModel, so this factory
         * only suits requests for that class.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new RegHabViewModel(mApplication, mRepository, mRegHabId);
        }
    }




}
