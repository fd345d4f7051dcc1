/*
 * Serves one activity type, chosen by id, to the UI and passes insert, update, delete, in-use
 * checks and default loading to the shared FiftyAppRepository. The constructor asks the repository
 * once for a LiveData of that id, so the id is fixed for this instance. The ObservableField is a
 * separate holder that only setTipusActivitat fills; nothing here copies LiveData values into it.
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
import edu.garvenex.tfm.josepverge.fiftyapp.db.DataGenerator;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.TipusActivitat;

import java.util.List;

public class TipusActivitatViewModel extends AndroidViewModel {

    /**
     * Set once in the constructor, so showing another type needs a new view model.
     */
    private final long mTipActId;
    private final LiveData<TipusActivitat> mObservableTipAct;
    public ObservableField<TipusActivitat> tipusActivitat = new ObservableField<>();

    private FiftyAppRepository mRepository;

    public TipusActivitatViewModel(@NonNull Application application, FiftyAppRepository repository, long idTipusActivitat) {
        super(application);
        mRepository = repository;

        mTipActId = idTipusActivitat;

        // Requested once and kept, so every caller of getObservableTipusActivitat gets the same
        // LiveData.
        mObservableTipAct = repository.getTipusActivitat(mTipActId);
    }

    public LiveData<TipusActivitat> getObservableTipusActivitat() {
        return mObservableTipAct;
    }

    public void setTipusActivitat(TipusActivitat tipus) { tipusActivitat.set(tipus); }

    // Insert
    public void insert(TipusActivitat nouTipus) {
        mRepository.insertTipusActivitat(nouTipus);
    }

    // Update
    public void update(TipusActivitat tipusActivitat) {
        mRepository.updateTipusActivitat(tipusActivitat);
    }

    // Delete
    public void delete(TipusActivitat tipusActivitat) {
        mRepository.deleteTipusActivitat(tipusActivitat);
    }

    // isUsed
    public boolean isUsed(long idTipusActivitat) {return mRepository.isUsedTipusActivitat(idTipusActivitat);}

    // Insert
    public void insertAllDefecte() {
        // The default types come from DataGenerator and go to the repository as one list.
        List<TipusActivitat> activitats = DataGenerator.fillTipusActivitat();

        mRepository.insertTipusActivitatDefecte(activitats);
    }

    // deleteAll
    public void deleteAll() {
        mRepository.deleteAllTipusActivitat();
    }



    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        private final FiftyAppRepository mRepository;

        private final long mTipActId;

        public Factory(@NonNull Application application, long idTipusActivitat) {
            mApplication = application;
            mTipActId = idTipusActivitat;
            // The cast throws ClassCastException if the application is not a FiftyApp.
            mRepository = ((FiftyApp) application).getRepository();
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored: each call builds a TipusActivitatViewModel from the stored
            // application, repository and id.
            return (T) new TipusActivitatViewModel(mApplication, mRepository, mTipActId);
        }
    }
}
