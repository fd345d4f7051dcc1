package edu.garvenex.tfm.josepverge.fiftyapp.ui.fragments;

import android.app.Application;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.ItemListFragmentBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RegistreHabitSaludable;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreAlimentacio;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.SwipeControllerActions;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.SwipeControllerCallback;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.RegistreAlimentacioAdapter;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FactorRisc;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.RegAlimentacioListViewModel;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.RegHabViewModel;

import java.util.List;

/**
 * A fragment representing a list of registres per alimentacio. Updated automatically with a observers structure.
 */
public class RegAlimentacioListFragment extends Fragment {

    // TAG
    public static final String TAG = "RegAlimentacioListViewModel";

    // Binding
    private ItemListFragmentBinding mBinding;

    // Adapter
    private RegistreAlimentacioAdapter mRegAlimentacioAdapter;

    // Swipe controller implemented
    SwipeControllerCallback swipeController = null;

    // Mandatory empty constructor
    public RegAlimentacioListFragment() { }

    /**
     * Inflates with attachToRoot false because the fragment host attaches the returned view
     * itself. The adapter starts empty and stays empty until the observer delivers data.
     */
    @Override
    public @Nullable View onCreateView(LayoutInflater inflater,
                                       @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.item_list_fragment,
                container, false);

        //Empty adapter
        mRegAlimentacioAdapter = new RegistreAlimentacioAdapter();

        //Recycler view adapter
        mBinding.itemsList.setAdapter(mRegAlimentacioAdapter);

        //Swipe controller setup
        setupRecyclerView(mBinding.itemsList);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // The ViewModel is scoped to this fragment, so it survives configuration changes and the
        // same data is observed again after recreation.
        super.onActivityCreated(savedInstanceState);

        // Get the ViewModel and observe its data
        RegAlimentacioListViewModel viewModel = ViewModelProviders.of(this).get(RegAlimentacioListViewModel.class);
        subscribeUi(viewModel);

    }

    /**
     * Sets up swiping on the list. The right button deletes the swiped food record unless that
     * record is closed.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {

        //Inicialization swipeController
        swipeController = new SwipeControllerCallback(new SwipeControllerActions() {
            @Override
            public void onRightClicked(int position) {

                // Get the register onBind
                final RegistreAlimentacio registre = mRegAlimentacioAdapter.mRegistreAlimentacioList.get(position);

                // Create daily reg hab to delete
                final RegistreHabitSaludable regHab = new RegistreHabitSaludable();

                // Rebuilds the entry to delete from the row's id, user, date-time and closed flag.
                // The risk factor is fixed to ALIMENTACIO, so this list only ever targets food
                // entries.
                regHab.setId(registre.getId());
                regHab.setIdUsuari(registre.getIdUsuari());
                regHab.setFactorRisc(FactorRisc.ALIMENTACIO.getTipus());
                regHab.setDataHora(registre.getDataHora());
                regHab.setTancat(registre.isTancat());

                // First check that register isn't already closed!
                if (!regHab.isTancat()){

                    // Delete the reghab associated
                    // Taken now, while the fragment is attached: the task may run after it leaves.
                    final Application application = getActivity().getApplication();
                    ((FiftyApp) application).getmAppExecutors().diskIO().execute(() -> {

                        // Runs on the disk IO executor so the delete does not block the main
                        // thread. The factory builds the model here, so the activity's view-model
                        // store is not touched off the main thread.
                        final RegHabViewModel.Factory factory = new RegHabViewModel.Factory(
                                application, regHab.getId());

                        final RegHabViewModel model = factory.create(RegHabViewModel.class);

                        model.deleteRegHab(regHab);

                    });

                }else {

                    // Notify user
                    showToastAvis(R.string.error_registre_tancat);

                }

            }
        }, getContext());

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(recyclerView);

        // Hands drawing to the swipe controller on every list draw pass, so whatever it paints
        // under a swiped row is redrawn along with the list.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });
    }

    private void subscribeUi(RegAlimentacioListViewModel viewModel) {

        // Update the list when the data changes
        viewModel.getHistoricAlimentacio().observe(this, new Observer<List<RegistreAlimentacio>>() {
            @Override
            public void onChanged(@Nullable List<RegistreAlimentacio> myHistoricAlimentacio) {
                // A null list means the data has not loaded yet, so the progress state stays on.
                // An empty list is still data and hides it.
                if (myHistoricAlimentacio != null) {
                    mBinding.setIsLoading(false);
                    mRegAlimentacioAdapter.setRegAlimentacioList(myHistoricAlimentacio);
                } else {
                    // progressBar
                    mBinding.setIsLoading(true);
                }
                // Execute the binding changes synchronously
                mBinding.executePendingBindings();
            }
        });

    }

    // setGravity central for Toast message
    public void showToastAvis(int msgResource) {
        //Toast message will be shown in the middle of the screen
        Toast missatge = Toast.makeText(getContext(), getResources().getString(msgResource), Toast.LENGTH_LONG);

        // The message TextView may be missing from the toast layout. In that case the toast is
        // shown with its default alignment.
        TextView v = missatge.getView().findViewById(android.R.id.message);

        if (v != null) v.setGravity(Gravity.CENTER);

        missatge.show();

    }
}
