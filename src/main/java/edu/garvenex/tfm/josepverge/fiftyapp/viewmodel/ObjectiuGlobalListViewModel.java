/*
 * Exposes the list of global objectives as LiveData that starts as null and later relays the
 * repository's own LiveData. The constructor starts an AsyncTask whose background step only queues
 * work on the app's disk executor. That work fetches the repository LiveData and then switches to
 * the main thread to register it as a source.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.os.AsyncTask;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuGlobal;

import java.util.List;

/**
 * ViewModel dels objectius globals
 */
public class ObjectiuGlobalListViewModel extends AndroidViewModel {
    private final MediatorLiveData<List<ObjectiuGlobal>> mObservableObjsGlobals;

    public ObjectiuGlobalListViewModel(Application application) {
        super(application);
        mObservableObjsGlobals = new MediatorLiveData<>();
        // Observers see null until the repository source is attached.
        mObservableObjsGlobals.setValue(null);

        AsyncTaskGetObjectiusGlobals atObjsGlobals = new AsyncTaskGetObjectiusGlobals();
        atObjsGlobals.execute();
    }

    /**
     * Retorna la llista d'objectius globals.
     * @return una llista d'objectius globals <b>LiveData</b>.
     */
    public LiveData<List<ObjectiuGlobal>> getObjectiusGlobals() {
        return mObservableObjsGlobals;
    }

    /**
     * Tasques asincrones per llegir els objectius.
     */
    public class AsyncTaskGetObjectiusGlobals extends AsyncTask<Void, Integer, Void> {

        AsyncTaskGetObjectiusGlobals() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {
                // The fetch runs on the disk executor, but addSource is posted to the main thread,
                // where MediatorLiveData requires it; after that, each database emission is
                // forwarded by setValue.
                final LiveData<List<ObjectiuGlobal>> objsGlobals =
                        ((FiftyApp) getApplication()).getRepository().getObjectiusGlobals();

                // observe the changes of the objsGlobals from the database and forward them
                ((FiftyApp) getApplication()).getmAppExecutors().mainThread().execute(() ->
                        mObservableObjsGlobals.addSource(objsGlobals, mObservableObjsGlobals::setValue));
            });
            // This returns at once, because the loading itself finishes on the executors rather
            // than in this task.
            return null;
        }
    }

}
