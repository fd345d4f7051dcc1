package edu.garvenex.tfm.josepverge.fiftyapp.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.os.AsyncTask;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreActivitat;

import java.util.List;

/**
 * The history stays null until the repository source is attached, so observers can tell "still
 * loading" from an empty list. After that it repeats each value the repository LiveData emits.
 */
public class RegActivitatFisicaListViewModel extends AndroidViewModel {

    // Registres d'activitat recollits
    private final MediatorLiveData<List<RegistreActivitat>> mObservableRegsActivitat = new MediatorLiveData<>();

    /**
     * ViewModel per la llista d'històric de registres d'activitat
     * Accedir directament al repositori: No hi ha dades externes que proporcionin parametres d'accés
     *
     * @param application
     */
    public RegActivitatFisicaListViewModel(Application application) {
        super(application);

        // Posar valor null al LiveData fins que es canvii
        mObservableRegsActivitat.setValue(null);

        // Executar la consulta de repositori
        AsyncTaskGetHistoricActivitat atHistActivitat = new AsyncTaskGetHistoricActivitat();
        // The task only hands the query to the diskIO executor and returns at once; records arrive
        // later through the mediator.
        atHistActivitat.execute();

    }

    /**
     * Getter Observador del canvis en els registres d'activitat
     */
    public LiveData<List<RegistreActivitat>> getHistoricActivitat() {
        return mObservableRegsActivitat;
    }

    /**
     * Executa la consulta de repositori en segon pla
     */
    public class AsyncTaskGetHistoricActivitat extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(final Void... params)
                {

            // Executar consulta de repositori i assignar valors al mediator
            ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {

                // Rebre els registres d'activitat
                LiveData<List<RegistreActivitat>> regsActivitat = ((FiftyApp) getApplication())
                                    .getRepository()
                                    .getHistoricActivitat();

                // Assignar-los al mediatorlivedata
                ((FiftyApp) getApplication()).getmAppExecutors().mainThread().execute(() ->
                        mObservableRegsActivitat.addSource(regsActivitat, mObservableRegsActivitat::setValue));

            });

            return null;
        }

    }


}
