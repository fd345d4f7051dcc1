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
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTabaquisme;

/**
 * Read-only holder for one RegistreTabaquisme by ID. The repository is used only in the
 * constructor and is not kept.
 */
public class RegTabaquismeViewModel extends AndroidViewModel {


    // Observable field holding the current record.
    public ObservableField<RegistreTabaquisme> regTabaquisme = new ObservableField<>() ;

    // The ID of the record this ViewModel holds.
    private final long mRegHabId;

    // The observable record for the given ID.
    private final LiveData<RegistreTabaquisme> mObservableRegTabaquisme;

    public RegTabaquismeViewModel(@NonNull Application application, FiftyAppRepository repository,
                           final long regHabId) {
        super(application);
        mRegHabId = regHabId;
        // The query is built once here. Showing another ID means creating a new ViewModel through
        // Factory.
        mObservableRegTabaquisme = repository.getRegistreTabaquisme(regHabId);

    }

    /**
     * Expose the LiveData RegistreTabaquisme query so the UI can observe it.
     */
    public LiveData<RegistreTabaquisme> getObservableRegTabaquisme() {
        return mObservableRegTabaquisme;
    }


    /**
     * Only updates the data-binding field. Nothing is written to the database.
     */
    public void setRegTabaquisme(RegistreTabaquisme regTabaquisme) {
        this.regTabaquisme.set(regTabaquisme);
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
            // repository is read once and shared by every ViewModel this factory creates.
            mRepository = ((FiftyApp) application).getRepository();
        }

        /**
         * modelClass is not checked and the result is always a RegTabaquismeViewModel, so this
         * factory only suits requests for that class.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new RegTabaquismeViewModel(mApplication, mRepository, mRegHabId);
        }
    }


}
