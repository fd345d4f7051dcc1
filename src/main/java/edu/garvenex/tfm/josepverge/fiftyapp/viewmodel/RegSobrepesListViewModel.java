package edu.garvenex.tfm.josepverge.fiftyapp.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.os.AsyncTask;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreSobrepes;

import java.util.List;

/**
 * Exposes the RegistreSobrepes history as one LiveData whose source is attached once, when the
 * ViewModel is built.
 */
public class RegSobrepesListViewModel extends AndroidViewModel {


    // MediatorLiveData can observe other LiveData objects and react on their emissions.
    private final MediatorLiveData<List<RegistreSobrepes>> mObservableRegsSobrepes;

    public RegSobrepesListViewModel(Application application) {
        super(application);

        mObservableRegsSobrepes = new MediatorLiveData<>();
        // Set by default null, until we get data from the database.
        mObservableRegsSobrepes.setValue(null);

        // Started from the constructor, so the history query runs once per ViewModel instance.
        AsyncTaskGetHistoricSobrepes mAsyncTask = new AsyncTaskGetHistoricSobrepes();
        mAsyncTask.execute();
    }

    /**
     * Expose the LiveData RegistreSobrepes query so the UI can observe it.
     */
    public LiveData<List<RegistreSobrepes>> getHistoricSobrepes() {
        // Returned as LiveData so callers can observe the history but cannot set it.
        return mObservableRegsSobrepes;
    }



    /**
     * An asynchronous task for getting from Database
     *
     * Parameters: "" ; there is no progress
     */
    public class AsyncTaskGetHistoricSobrepes extends AsyncTask<Void, Integer, Void>{
        /**
         * Only hands the work to the disk IO executor and returns at once, so the task ends before
         * the query has run.
         */
        @Override
        protected Void doInBackground(Void... params) {
            ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {
                final LiveData<List<RegistreSobrepes>> regsSobrepes = ((FiftyApp) getApplication())
                        .getRepository().getHistoricSobrepes();
                // Each emitted list is forwarded unchanged, including null or an empty list.
                ((FiftyApp) getApplication()).getmAppExecutors().mainThread().execute(() ->
                        mObservableRegsSobrepes.addSource(regsSobrepes, mObservableRegsSobrepes::setValue));
            });
            return null;
        }
    }
}
