/*
 * Shows the current user, held by a UsuariViewModel, through data binding. Because the model's
 * factory is created on the disk thread, the model is obtained, bound and observed only in a task
 * posted back to the main thread. Each value the model's LiveData emits is pushed back into the
 * model with setUsuari, which the binding reads.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.UsuariFragmentBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Usuari;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.UsuariViewModel;

public class UsuariFragment extends Fragment {
    public static final String TAG = "UsuariViewModel";
    private static final String KEY_USUARI_ID = "usuari_id";

    private UsuariFragmentBinding mBinding;

    /**
     * Stays null until the main-thread task in onActivityCreated runs; onUsuariChanged cannot fire
     * earlier, since observation starts only after the assignment.
     */
    private UsuariViewModel model;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.usuari_fragment, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The factory reads the current user on the disk thread; the model, the binding and the
        // observation are set up back on the main thread.
        final FiftyApp app = (FiftyApp) getActivity().getApplication();
        app.getmAppExecutors().diskIO().execute(() -> {
                    UsuariViewModel.Factory factory = new UsuariViewModel.Factory(app);

                    app.getmAppExecutors().mainThread().execute(() -> {
                        // On recreation the fragment's store returns the existing model, and the
                        // new factory goes unused.
                        model = ViewModelProviders.of(this, factory).get(UsuariViewModel.class);


                        mBinding.setUsuariViewModel(model);

                        // Observed with the fragment as lifecycle owner, so updates stop when the
                        // fragment is destroyed.
                        model.getObservableUsuari().observe(this, this::onUsuariChanged);
                        mBinding.executePendingBindings();
                    });
                }
        );
    }

    /**
     * Receives each emitted user, possibly null, and stores it in the model for the bound layout
     * to show.
     */
    private void onUsuariChanged(Usuari pUsuari) {
        model.setUsuari(pUsuari);

    }
}
