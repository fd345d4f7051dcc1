package edu.garvenex.tfm.josepverge.fiftyapp.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.os.AsyncTask;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuMensual;

import java.util.List;

/**
 * The list stays null until the repository source is attached, so observers can tell "still
 * loading" from an empty list. After that it repeats each value the repository LiveData emits.
 */
public class ObjectiuMensualListViewModel extends AndroidViewModel {

    // Objectius mensuals recollits
    private final MediatorLiveData<List<ObjectiuMensual>> mObservableObjsMensuals = new MediatorLiveData<>();

    /**
     * ViewModel per la llista d'objectius mensuals
     * Accedir directament al repositori: No hi ha dades externes que proporcionin parametres d'accés
     *
     * @param application
     */
    public ObjectiuMensualListViewModel(Application application) {
        super(application);

        // Posar valor null al LiveData fins que es canvii
        mObservableObjsMensuals.setValue(null);

        // Executar la consulta de repositori
        AsyncTaskGetObjectiusMensuals atObjsMensuals = new AsyncTaskGetObjectiusMensuals();
        // The task only hands the query to the diskIO executor and returns at once; results arrive
        // later through the mediator.
        atObjsMensuals.execute();

    }

    /**
     * Getter objectius mensuals
     */
    public LiveData<List<ObjectiuMensual>> getObjectiusMensuals() {
        return mObservableObjsMensuals;
    }

    /**
     * Executa la consulta de repositori en segon pla
     */
    public class AsyncTaskGetObjectiusMensuals extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(final Void... params)
                {

            // Executar consulta de repositori i assignar valors al mediator
            ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {

                // Rebre els objectius mensuals
                LiveData<List<ObjectiuMensual>> objsMensuals = ((FiftyApp) getApplication())
                                    .getRepository()
                                    .getObjectiusMensuals();

                // Assignar-los al mediatorlivedata
                ((FiftyApp) getApplication()).getmAppExecutors().mainThread().execute(() ->
                        mObservableObjsMensuals.addSource(objsMensuals, mObservableObjsMensuals::setValue));

            });

            return null;
        }

    }

}
