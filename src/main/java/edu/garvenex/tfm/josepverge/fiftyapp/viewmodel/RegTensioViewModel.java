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
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTensio;

/**
 * Read-only holder for one RegistreTensio by ID. The repository is not kept, so it offers no
 * writes.
 */
public class RegTensioViewModel extends AndroidViewModel {

    // Observable field holding the current record.
    public ObservableField<RegistreTensio> regTensio = new ObservableField<>() ;

    // The ID of the record this ViewModel holds.
    private final long mRegHabId;

    // The observable record for the given ID.
    private final LiveData<RegistreTensio> mObservableRegTensio;

    public RegTensioViewModel(@NonNull Application application, FiftyAppRepository repository,
                           final long regHabId) {
        super(application);
        mRegHabId = regHabId;
        // The query is built once here. A different ID needs a new ViewModel from Factory.
        mObservableRegTensio = repository.getRegistreTensio(regHabId);

    }

    /**
     * Expose the LiveData RegistreTensio query so the UI can observe it.
     */
    public LiveData<RegistreTensio> getObservableRegTensio() {
        return mObservableRegTensio;
    }


    /**
     * Only updates the data-binding field. Nothing is written to the database.
     */
    public void setRegTensio(RegistreTensio regTensio) {
        this.regTensio.set(regTensio);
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
            // repository is read once and shared by every ViewModel from this factory.
            mRepository = ((FiftyApp) application).getRepository();
        }

        /**
         * modelClass is not checked and the result is always a RegTensioViewModel, so use this
         * factory only for that class.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new RegTensioViewModel(mApplication, mRepository, mRegHabId);
        }
    }


}
