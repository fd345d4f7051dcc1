package edu.garvenex.tfm.josepverge.fiftyapp.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.os.AsyncTask;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.TipusActivitat;

import java.util.List;

/**
 * Exposes all TipusActivitat entries as one LiveData whose source is attached once, when the
 * ViewModel is built.
 */
public class TipusActivitatListViewModel extends AndroidViewModel {

    // MediatorLiveData can observe other LiveData objects and react on their emissions.
    private final MediatorLiveData<List<TipusActivitat>> mObservableTipusActivitats;

    public TipusActivitatListViewModel(Application application) {
        super(application);

        mObservableTipusActivitats = new MediatorLiveData<>();
        // Set by default null, until we get data from the database.
        mObservableTipusActivitats.setValue(null);

        // Started from the constructor, so the query runs once per ViewModel instance, not once
        // per observer.
        AsyncTaskGetAllTipAct mAsyncTask = new AsyncTaskGetAllTipAct();
        mAsyncTask.execute();
    }

    /**
     * Expose the LiveData TipusActivitats query so the UI can observe it.
     */
    public LiveData<List<TipusActivitat>> getAllTipusActivitat() {
        // Returned as LiveData so callers can observe the list but cannot set it.
        return mObservableTipusActivitats;
    }



    /**
     * An asynchronous task for getting from Database
     *
     * Parameters: "" ; there is no progress
     */
    public class AsyncTaskGetAllTipAct extends AsyncTask<Void, Integer, Void>{
        /**
         * Only hands the work to the disk IO executor and returns at once, so the task ends before
         * the query has run.
         */
        @Override
        protected Void doInBackground(Void... params) {
            ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {
                final LiveData<List<TipusActivitat>> tipusActivitats = ((FiftyApp) getApplication())
                        .getRepository().getAllTipusActivitat();
                // Each value the repository emits, including null or an empty list, is passed on
                // unchanged.
                ((FiftyApp) getApplication()).getmAppExecutors().mainThread().execute(() ->
                        mObservableTipusActivitats.addSource(tipusActivitats, mObservableTipusActivitats::setValue));
            });
            return null;
        }
    }
}
