/*
 * Shows the list of RegistreTensio records in a RecyclerView, using the shared item_list_fragment
 * layout, and deletes a record when its row is swiped and its right action is clicked.
 * onCreateView builds the binding and an empty adapter and attaches the swipe handling.
 * onActivityCreated then subscribes to the fragment-scoped RegTensioListViewModel, whose LiveData
 * refills the adapter on each change. A delete runs on the disk executor through a RegHabViewModel
 * made just for that call, while a closed record is kept and a centred toast is shown instead.
 */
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
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTensio;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.SwipeControllerActions;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.SwipeControllerCallback;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.RegistreTensioAdapter;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FactorRisc;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.RegHabViewModel;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.RegTensioListViewModel;

import java.util.List;

public class RegTensioListFragment extends Fragment {

    public static final String TAG = "RegTensioListViewModel";

    private RegistreTensioAdapter mRegTensioAdapter;

    private ItemListFragmentBinding mBinding;

    /**
     * Kept as a field because the item decoration below calls its onDraw on every redraw of the
     * list.
     */
    SwipeControllerCallback swipeController = null;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.item_list_fragment, container,
                false);

        // Starts with no data; rows arrive only when subscribeUi's observer passes a list.
        mRegTensioAdapter = new RegistreTensioAdapter();

        mBinding.itemsList.setAdapter(mRegTensioAdapter);

        // Must follow setAdapter, because the swipe action indexes the adapter's list by the
        // clicked position.
        setupRecyclerView(mBinding.itemsList);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ViewModelProviders.of(this) scopes the list model to this fragment, so it outlives
        // configuration changes, and observation starts only after onCreateView has set mBinding.
        final RegTensioListViewModel viewModel =
                ViewModelProviders.of(this).get(RegTensioListViewModel.class);

        subscribeUi(viewModel);
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        swipeController = new SwipeControllerCallback(new SwipeControllerActions() {
            @Override
            public void onRightClicked(int position) {
                // position indexes the adapter's current list, so it points at the row actually on
                // screen when clicked.
                RegistreTensio registre = mRegTensioAdapter.mRegistreTensioList.get(position);

                // The delete goes through a RegistreHabitSaludable carrying the same id, user,
                // time and closed flag. Its factor is always FactorRisc.TENSIO.
                RegistreHabitSaludable regHab = new RegistreHabitSaludable();
                regHab.setId(registre.getId());
                regHab.setIdUsuari(registre.getIdUsuari());
                regHab.setFactorRisc(FactorRisc.TENSIO.getTipus());
                regHab.setDataHora(registre.getDataHora());
                regHab.setTancat(registre.isTancat());

                if (!regHab.isTancat()) {
                    // Taken now, while the fragment is attached: the task may run after it leaves.
                    final Application application = getActivity().getApplication();
                    ((FiftyApp) application).getmAppExecutors().diskIO().execute(() -> {
                        // create is called directly on the disk thread rather than through
                        // ViewModelProviders, so no lifecycle owner holds this model, and
                        // deleteRegHab runs off the main thread.
                        RegHabViewModel.Factory factory = new RegHabViewModel.Factory(
                                application, regHab.getId());

                        final RegHabViewModel model = factory.create(RegHabViewModel.class);
                        model.deleteRegHab(regHab);
                    });
                } else {
                    showToastAvis(R.string.error_registre_tancat);
                }
            }
        }, getContext());

        // ItemTouchHelper routes the list's swipe gestures to swipeController.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(recyclerView);

        // Lets the controller draw onto the list's canvas each time the list is redrawn.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });
    }


    private void subscribeUi(RegTensioListViewModel viewModel) {
        // A null list sets the loading flag, while any non-null list, even an empty one, clears it
        // and replaces the adapter's rows.
        viewModel.getHistoricTensio().observe(this, new Observer<List<RegistreTensio>>() {
            @Override
            public void onChanged(@Nullable List<RegistreTensio> myHistoricTensio) {
                if (myHistoricTensio != null) {
                    mBinding.setIsLoading(false);
                    mRegTensioAdapter.setRegTensioList(myHistoricTensio);
                } else {
                    mBinding.setIsLoading(true);
                }
                // Applies the isLoading change at once instead of on the next frame.
                mBinding.executePendingBindings();
            }
        });
    }


    /**
     * Centres the text when the toast's view holds the standard message TextView, and shows it
     * unchanged when that view is not found.
     */
    public void showToastAvis(int msgResource) {
        Toast missatge = Toast.makeText(getContext(), getResources().getString(msgResource), Toast.LENGTH_LONG);

        TextView v = missatge.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);

        missatge.show();
    }

}
