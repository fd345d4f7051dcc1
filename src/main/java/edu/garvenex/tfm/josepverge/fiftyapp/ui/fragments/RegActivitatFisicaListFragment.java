/*
 * Lists physical-activity records from RegActivitatFisicaListViewModel in a RecyclerView. Rows
 * have no tap action; a right-swipe button is the only way to act on one. The swipe copies the
 * displayed RegistreActivitat into a RegistreHabitSaludable tagged with the ACTIVITAT risk factor.
 * An open record is then deleted on the disk executor through a RegHabViewModel built for its id,
 * while a closed record only shows a centred long toast. onCreateView builds the binding, the
 * adapter and the swipe helper, and onActivityCreated subscribes the list to the adapter.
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
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreActivitat;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.SwipeControllerActions;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.SwipeControllerCallback;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.RegistreActivitatAdapter;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FactorRisc;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.RegActivitatFisicaListViewModel;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.RegHabViewModel;

import java.util.List;

/**
 * Fragment per mostrar una o varies seccions de la llista de registres de activitat física
 * disponibles en la base de dades
 *
 */
public class RegActivitatFisicaListFragment extends Fragment {

    public static final String TAG = "RegActivitatFisicaListViewModel";

    private ItemListFragmentBinding mBinding;
    private RegistreActivitatAdapter mRegActivitatAdapter;

    /**
     * Stored as a field because the item decoration calls its onDraw on every frame.
     */
    SwipeControllerCallback swipeController = null;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.item_list_fragment, container, false);
        // No click callback is passed, which matches rows having no tap action here.
        mRegActivitatAdapter = new RegistreActivitatAdapter();
        mBinding.itemsList.setAdapter(mRegActivitatAdapter);
        setupRecyclerView(mBinding.itemsList);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) scopes the list model to this fragment, so it survives
        // configuration changes.
        final RegActivitatFisicaListViewModel viewModel =
                ViewModelProviders.of(this).get(RegActivitatFisicaListViewModel.class);
        subscribeUi(viewModel);
    }

    private void setupRecyclerView(RecyclerView recyclerView) {

        swipeController = new SwipeControllerCallback( new SwipeControllerActions() {
            @Override
            public void onRightClicked(int position) {
                // The record is read on the main thread from the adapter's public list at the
                // swiped position, before any background work.
                final RegistreActivitat registre = mRegActivitatAdapter.mRegistreActivitatList.get(position);

                // Only id, user, date-time and closed flag are copied. The risk factor is always
                // set to FactorRisc.ACTIVITAT rather than taken from the record.
                final RegistreHabitSaludable regHab = new RegistreHabitSaludable();
                regHab.setId(registre.getId());
                regHab.setIdUsuari(registre.getIdUsuari());
                regHab.setFactorRisc(FactorRisc.ACTIVITAT.getTipus());
                regHab.setDataHora(registre.getDataHora());
                // Copying the closed flag lets the check below use the record's own state.
                regHab.setTancat(registre.isTancat());

                // Els registres tancats no es poden esborrar
                if (!regHab.isTancat()) {
                    // Taken now, while the fragment is attached: the task may run after it leaves.
                    final Application application = getActivity().getApplication();
                    ((FiftyApp) application).getmAppExecutors().diskIO().execute(() -> {
                        // The model is built for the record's id, and the Application captured
                        // above is used instead of the fragment.
                        RegHabViewModel.Factory factory = new RegHabViewModel.Factory(
                                application,
                                regHab.getId());

                        // The factory builds the model here, on the disk thread, so the activity's
                        // view-model store is not touched off the main thread.
                        final RegHabViewModel model = factory.create(RegHabViewModel.class);

                        // The row disappears once the observed history no longer contains the
                        // record.
                        model.deleteRegHab(regHab);
                    });
                } else {
                    // The record stays in place and only the message is shown.
                    showToastAvis(R.string.error_registre_tancat);
                }

            }
        }, getContext());

        // ItemTouchHelper sends swipe gestures on this RecyclerView to swipeController.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(recyclerView);

        // Each draw pass is forwarded to the controller, so it can paint its button behind a
        // swiped row.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });
    }

    /**
     * The fragment is the lifecycle owner, so history updates arrive only while it is at least
     * STARTED.
     */
    private void subscribeUi(RegActivitatFisicaListViewModel viewModel) {
        // Actualitza les activitats fisiques quan la dada canvia.
        viewModel.getHistoricActivitat().observe(this, new Observer<List<RegistreActivitat>>() {
            @Override
            public void onChanged(@Nullable List<RegistreActivitat> myHistoricActivitat) {
                // Null means the history is not ready. The loading state is shown and the adapter
                // keeps its current rows.
                if (myHistoricActivitat != null) {
                    mBinding.setIsLoading(false);
                    mRegActivitatAdapter.setRegActivitatList(myHistoricActivitat);
                } else {
                    mBinding.setIsLoading(true);
                }
                // Applies isLoading right away rather than on the next frame.
                mBinding.executePendingBindings();
            }
        });
    }

    /**
     * Visualitzacio d'un misatge breu amb la TextView centrada
     *
     * @param msgResource format compatible amb el getResources()
     */
    public void showToastAvis(int msgResource) {
        // The text is resolved from the resource id first, and LENGTH_LONG keeps the message up
        // longer than the short default.
        Toast missatge = Toast.makeText(getContext(), getResources().getString(msgResource), Toast.LENGTH_LONG);
        TextView v = missatge.getView().findViewById(android.R.id.message);
        // If the toast's view has no view with the platform message id, the toast still shows,
        // just without centring.
        if( v != null) {
            v.setGravity(Gravity.CENTER);
        }
        missatge.show();
    }

}
