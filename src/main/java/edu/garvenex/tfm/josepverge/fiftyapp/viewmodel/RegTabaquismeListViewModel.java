package edu.garvenex.tfm.josepverge.fiftyapp.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.os.AsyncTask;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTabaquisme;

import java.util.List;

/**
 * Exposes the RegistreTabaquisme history as one LiveData whose source is attached once, when the
 * ViewModel is built.
 */
public class RegTabaquismeListViewModel extends AndroidViewModel {

    // MediatorLiveData can observe other LiveData objects and react on their emissions.
    private final MediatorLiveData<List<RegistreTabaquisme>> mObservableRegsTabaquisme;

    public RegTabaquismeListViewModel(Application application) {
        super(application);

        mObservableRegsTabaquisme = new MediatorLiveData<>();
        // Set by default null, until we get data from the database.
        mObservableRegsTabaquisme.setValue(null);

        // Started from the constructor, so the history query runs once per ViewModel instance, not
        // per observer.
        AsyncTaskGetHistoricTabaquisme mAsyncTask = new AsyncTaskGetHistoricTabaquisme();
        mAsyncTask.execute();
    }

    /**
     * Expose the LiveData RegistreTabaquisme query so the UI can observe it.
     */
    public LiveData<List<RegistreTabaquisme>> getHistoricTabaquisme() {
        // Returned as LiveData so callers can observe the history but cannot set it.
        return mObservableRegsTabaquisme;
    }



    /**
     * An asynchronous task for getting from Database
     *
     * Parameters: "" ; there is no progress
     */
    public class AsyncTaskGetHistoricTabaquisme extends AsyncTask<Void, Integer, Void>{
        /**
         * Only hands the work to the disk IO executor and returns at once, so the task ends before
         * the query has run.
         */
        @Override
        protected Void doInBackground(Void... params) {
            ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {
                final LiveData<List<RegistreTabaquisme>> regsTabaquisme = ((FiftyApp) getApplication())
                        .getRepository().getHistoricTabaquisme();
                // Every emitted list is forwarded unchanged, including null or an empty list.
                ((FiftyApp) getApplication()).getmAppExecutors().mainThread().execute(() ->
                        mObservableRegsTabaquisme.addSource(regsTabaquisme, mObservableRegsTabaquisme::setValue));
            });
            return null;
        }
    }

}
