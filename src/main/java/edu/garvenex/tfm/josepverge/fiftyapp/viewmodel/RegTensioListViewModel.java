package edu.garvenex.tfm.josepverge.fiftyapp.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.os.AsyncTask;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTensio;

import java.util.List;

/**
 * Exposes the RegistreTensio history as one LiveData whose source is attached once, when the
 * ViewModel is built.
 */
public class RegTensioListViewModel extends AndroidViewModel {


    // MediatorLiveData can observe other LiveData objects and react on their emissions.
    private final MediatorLiveData<List<RegistreTensio>> mObservableRegsTensio;

    public RegTensioListViewModel(Application application) {
        super(application);

        mObservableRegsTensio = new MediatorLiveData<>();
        // Set by default null, until we get data from the database.
        mObservableRegsTensio.setValue(null);

        // Started from the constructor, so the history query runs once per ViewModel instance.
        AsyncTaskGetHistoricTensio mAsyncTask = new AsyncTaskGetHistoricTensio();
        mAsyncTask.execute();
    }

    /**
     * Expose the LiveData RegistreTensio query so the UI can observe it.
     */
    public LiveData<List<RegistreTensio>> getHistoricTensio() {
        // Returned as LiveData so callers can observe the history but cannot set it.
        return mObservableRegsTensio;
    }



    /**
     * An asynchronous task for getting from Database
     *
     * Parameters: "" ; there is no progress
     */
    public class AsyncTaskGetHistoricTensio extends AsyncTask<Void, Integer, Void>{
        /**
         * Only hands the work to the disk IO executor and returns at once, so the task ends before
         * the query has run.
         */
        @Override
        protected Void doInBackground(Void... params) {
            ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {
                final LiveData<List<RegistreTensio>> regsTensio = ((FiftyApp) getApplication())
                        .getRepository().getHistoricTensio();
                // Each emitted list is forwarded unchanged, including null or an empty list.
                ((FiftyApp) getApplication()).getmAppExecutors().mainThread().execute(() ->
                        mObservableRegsTensio.addSource(regsTensio, mObservableRegsTensio::setValue));
            });
            return null;
        }
    }

}
