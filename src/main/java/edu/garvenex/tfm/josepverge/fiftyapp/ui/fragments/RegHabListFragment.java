/*
 * Shows a list of RegistreHabitSaludable records and opens a history screen for a record's factor
 * when it is tapped. onCreateView builds the binding and an empty adapter wired to the click
 * callback; onActivityCreated then gets the view model and subscribes, so data only arrives once
 * the view and adapter exist. Each LiveData update either hands the list to the adapter or turns
 * the loading state on. A click passes a lifecycle check, then its factor number picks the
 * activity that callPantalla starts.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.fragments;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.ItemListFragmentBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RegistreHabitSaludable;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.RegHabClickCallback;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.HistoricActivitatActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.HistoricAlimentacioActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.HistoricSobrepesActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.HistoricTabaquismeActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.HistoricTensioActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.RegHabAdapter;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.RegHabListViewModel;

import java.util.List;

/**
 * A fragment representing a list of the last registres per cada factor de risc.
 * Updated automatically with a observers structure.
 */
public class RegHabListFragment extends Fragment {

    // TAG fragment
    public static final String TAG = "RegHabListViewModel";

    // Binding
    private ItemListFragmentBinding mBinding;

    // Adapter
    private RegHabAdapter mRegHabAdapter;

    // Mandatory empty constructor
    public RegHabListFragment() {
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // The adapter is built with mRegHabClickCallback; that field's initializer runs at
        // construction, so it is already non-null here.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.item_list_fragment,
                container, false);

        //Empty adapter
        mRegHabAdapter = new RegHabAdapter(mRegHabClickCallback);

        //Recycler view adapter
        mBinding.itemsList.setAdapter(mRegHabAdapter);

        return mBinding.getRoot();
    }

    /**
     * Runs after onCreateView, so mBinding and mRegHabAdapter are set before any observer callback
     * can touch them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Get the ViewModel and observe its data
        RegHabListViewModel viewModel = ViewModelProviders.of(this).get(RegHabListViewModel.class);
        // Observing with the fragment as lifecycle owner delivers updates only while it is started
        // and drops the observer when it is destroyed.
        subscribeUi(viewModel);
    }

    private void subscribeUi(RegHabListViewModel viewModel) {

        // Update the list when the data changes
        viewModel.getLastRegistresHabit().observe(this, new Observer<List<RegistreHabitSaludable>>() {
            @Override
            public void onChanged(@Nullable List<RegistreHabitSaludable> myRegsHabs) {
                // A null list means no data yet and shows loading; an empty list counts as loaded,
                // clears loading and gives the adapter zero rows.
                if (myRegsHabs != null) {
                    mBinding.setIsLoading(false);
                    mRegHabAdapter.setRegHabList(myRegsHabs);
                } else {
                    // progressBar
                    mBinding.setIsLoading(true);
                }
                // Execute the binding changes synchronously
                mBinding.executePendingBindings();
            }
        });

    }

    /**
     * Needs getActivity() to be non-null for the transition call; the click callback only reaches
     * here after its STARTED check.
     */
    public void callPantalla(Class classe) {

        Context context = getContext();
        Intent intent = new Intent(context, classe);
        startActivity(intent);

        // Enable transition animations
        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);

    }

    /**
     * Ignores clicks unless the fragment is at least STARTED, so no activity is launched from a
     * stopped or destroyed screen.
     */
    private final RegHabClickCallback mRegHabClickCallback = regHab -> {
        // Check if fragment is in a valid state before handling the event
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {

            // Open the historic screen of the factor de risc
            switch (regHab.getFactorRisc()) {
                // Values 1 to 5 each open one history activity; any other factor number matches no
                // case and the click does nothing.
                case 1:
                    callPantalla(HistoricActivitatActivity.class);
                    break;
                case 2:
                    callPantalla(HistoricAlimentacioActivity.class);
                    break;
                case 3:
                    callPantalla(HistoricTabaquismeActivity.class);
                    break;
                case 4:
                    callPantalla(HistoricSobrepesActivity.class);
                    break;
                case 5:
                    callPantalla(HistoricTensioActivity.class);
                    break;
            }
        }
    };

}
