/*
 * Supplies one diet record, looked up by id, to a screen. The Factory takes the repository from
 * the application and hands it, with the record id, to the constructor, which requests that
 * record's LiveData from the repository once. The screen observes getObservableRegAlimentacio and
 * pushes each received value into the bindable regAlimentacio field with setRegAlimentacio; no
 * writes happen here.
 */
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
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreAlimentacio;

public class RegAlimentacioViewModel extends AndroidViewModel {

    // This may be null if there is no object
    public ObservableField<RegistreAlimentacio> regAlimentacio = new ObservableField<>();

    /**
     * Obtained once when the view model is built, so repeated getter calls return the same
     * LiveData.
     */
    private final LiveData<RegistreAlimentacio> mObservableRegAlimentacio;

    private final long mRegHabId;

    public RegAlimentacioViewModel(@NonNull Application application, FiftyAppRepository repository,
                                   final long regHabId) {
        super(application);

        mRegHabId = regHabId;

        mObservableRegAlimentacio = repository.getRegistreAlimentacio(mRegHabId);

    }

    public LiveData<RegistreAlimentacio> getObservableRegAlimentacio() {
        return mObservableRegAlimentacio;
    }

    /**
     * Updates only the field bound to the layout and does not persist anything.
     */
    public void setRegAlimentacio(RegistreAlimentacio regAlimentacio) {
        this.regAlimentacio.set(regAlimentacio);
    }

    /**
     * Factory per crear ViewModel
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;
        private final long mRegHabId;
        private final FiftyAppRepository mRepository;

        /**
         * Constructor
         * @param application Aplicacio
         * @param regHabId Id del registre
         */
        public Factory(@NonNull Application application, long regHabId) {
            mApplication = application;
            mRegHabId = regHabId;
            // The cast requires the application to be a FiftyApp, else construction fails with
            // ClassCastException.
            mRepository = ((FiftyApp) application).getRepository();
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {

            // Ignores modelClass and always returns a new RegAlimentacioViewModel cast to T.
            return (T) new RegAlimentacioViewModel(mApplication, mRepository, mRegHabId);

        }

    }

}
