/*
 * Serves the current user's record to the UI and passes insert and update to the shared
 * FiftyAppRepository. The Factory reads the current user id when it is built and hands it to the
 * constructor, which requests a LiveData for that id once. The ObservableField is a separate
 * holder that only setUsuari fills.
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
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Usuari;

public class UsuariViewModel extends AndroidViewModel {

    private final long mUsuariId;
    private final LiveData<Usuari> mObservableUsuari;
    public ObservableField<Usuari> usuari = new ObservableField<>();

    private FiftyAppRepository mRepository;

    public UsuariViewModel(@NonNull Application application, FiftyAppRepository repository, long idUsuari) {
        super(application);
        mRepository = repository;
        mUsuariId = idUsuari;
        mObservableUsuari = repository.getUsuari(mUsuariId);
    }

    public LiveData<Usuari> getObservableUsuari() {
        return mObservableUsuari;
    }

    public void setUsuari(Usuari usuari) {
        this.usuari.set(usuari);
    }

    public void insert(Usuari nouUsuari) {
        mRepository.insertUsuari(nouUsuari);
    }

    public void update(Usuari usuari) {
        // Replaces the object's id with this view model's id, so the update always targets the
        // user this instance was built for.
        usuari.setId(mUsuariId);
        mRepository.updateUsuari(usuari);
    }



    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        private final FiftyAppRepository mRepository;

        private final long mUsuariId;

        public Factory(@NonNull Application application) {
            mApplication = application;
            mRepository = ((FiftyApp) application).getRepository();
            // Read once here, so view models made later by this factory keep this id even if the
            // current user changes.
            mUsuariId = mRepository.getIdCurrentUser();
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored: each call builds a UsuariViewModel for the stored user id.
            return (T) new UsuariViewModel(mApplication, mRepository, mUsuariId);
        }
    }
}
