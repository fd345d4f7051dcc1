package edu.garvenex.tfm.josepverge.fiftyapp.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.os.AsyncTask;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreAlimentacio;

import java.util.List;

/**
 * The history stays null until the repository source is attached, so observers can tell "still
 * loading" from an empty list. After that it repeats each value the repository LiveData emits.
 */
public class RegAlimentacioListViewModel extends AndroidViewModel {

    // Registres d'alimentació recollits
    private final MediatorLiveData<List<RegistreAlimentacio>> mObservableRegsAlimentacio = new MediatorLiveData<>();

    /**
     * ViewModel per la llista d'històric de registres de dieta
     * Accedir directament al repositori: No hi ha dades externes que proporcionin parametres d'accés
     *
     * @param application
     */
    public RegAlimentacioListViewModel(Application application) {
        super(application);

        // Posar valor null al LiveData fins que es canvii
        mObservableRegsAlimentacio.setValue(null);

        // Executar la consulta de repositori
        AsyncTaskGetHistoricAlimentacio atHistAlimentacio = new AsyncTaskGetHistoricAlimentacio();
        // The task only hands the query to the diskIO executor and returns at once; records arrive
        // later through the mediator.
        atHistAlimentacio.execute();

    }

    /**
     * Getter Observador del canvis en els registres de dieta
     */
    public LiveData<List<RegistreAlimentacio>> getHistoricAlimentacio() {
        return mObservableRegsAlimentacio;
    }

    /**
     * Executa la consulta de repositori en segon pla
     */
    public class AsyncTaskGetHistoricAlimentacio extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(final Void... params)
                {

            // Executar consulta de repositori i assignar valors al mediator
            ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {

                // Rebre els registres d'alimentació
                LiveData<List<RegistreAlimentacio>> regsAlimentacio = ((FiftyApp) getApplication())
                                    .getRepository()
                                    .getHistoricAlimentacio();

                // Assignar-los al mediatorlivedata
                ((FiftyApp) getApplication()).getmAppExecutors().mainThread().execute(() ->
                        mObservableRegsAlimentacio.addSource(regsAlimentacio, mObservableRegsAlimentacio::setValue));

            });

            return null;
        }

    }

}
