package edu.garvenex.tfm.josepverge.fiftyapp.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.os.AsyncTask;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RegistreHabitSaludable;

import java.util.List;

/**
 * Exposes the latest RegistreHabitSaludable records as one LiveData whose source is attached once,
 * when the ViewModel is built.
 */
public class RegHabListViewModel extends AndroidViewModel {

    // MediatorLiveData can observe other LiveData objects and react on their emissions.
    private final MediatorLiveData<List<RegistreHabitSaludable>> mObservableRegsHabs;

    public RegHabListViewModel(Application application) {
        super(application);

        mObservableRegsHabs = new MediatorLiveData<>();
        // Set by default null, until we get data from the database.
        mObservableRegsHabs.setValue(null);

        // Started from the constructor, so the query runs once per ViewModel instance, not once
        // per observer.
        AsyncTaskGetLastRegHab mAsyncTask = new AsyncTaskGetLastRegHab();
        mAsyncTask.execute();
    }

    /**
     * Expose the LiveData RegistreHabitSaludables query so the UI can observe it.
     */
    public LiveData<List<RegistreHabitSaludable>> getLastRegistresHabit() {
        // Returned as LiveData so callers can observe the list but cannot set it.
        return mObservableRegsHabs;
    }



    /**
     * An asynchronous task for getting from Database
     *
     * Parameters: "" ; there is no progress
     */
    public class AsyncTaskGetLastRegHab extends AsyncTask<Void, Integer, Void>{

        /**
         * Only hands the work to the disk IO executor and returns at once, so the task ends before
         * the query has run.
         */
        @Override
        protected Void doInBackground(Void... params) {
            ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {
                final LiveData<List<RegistreHabitSaludable>> regsHabs = ((FiftyApp) getApplication())
                        .getRepository().getLastRegistresHabit();
                // Each value the repository emits, including null or an empty list, is passed on
                // unchanged.
                ((FiftyApp) getApplication()).getmAppExecutors().mainThread().execute(() ->
                        mObservableRegsHabs.addSource(regsHabs, mObservableRegsHabs::setValue));
            });
            return null;
        }
    }
}
