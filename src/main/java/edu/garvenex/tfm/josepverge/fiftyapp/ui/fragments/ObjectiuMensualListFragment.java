/*
 * Lists monthly objectives from ObjectiuMensualListViewModel. Tapping a row toggles its
 * satisfaction, and a right-swipe button deletes it. onCreateView prepares the binding, the
 * adapter and the swipe helper. onActivityCreated then starts observing, so every new list
 * replaces the adapter content and a null shows the loading state. Update and delete both run on
 * the app's disk executor, each through an ObjectiuMensualViewModel built by its factory for the
 * item's id. The fragment does not refresh the adapter itself after writing; the screen follows
 * the observed data.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.fragments;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.ItemListFragmentBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuMensual;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.ObjectiuMensualClickCallback;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.SwipeControllerActions;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.SwipeControllerCallback;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.ObjectiuMensualAdapter;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.ObjectiuMensualListViewModel;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.ObjectiuMensualViewModel;

import java.util.List;

/**
 * Fragment per mostrar una o varies seccions de la llista de Objectius
 *
 * disponible en la base de dades.
 *
 */

public class ObjectiuMensualListFragment extends Fragment {

    public static final String TAG = "ObjectiuMensualListViewModel";

    private ItemListFragmentBinding mBinding;
    private ObjectiuMensualAdapter mObjectiuMensualAdapter;

    /**
     * Set in onCreateView after setupRecyclerView has run. This is fine because the click and
     * swipe callbacks only read it when the user acts.
     */
    private Application mApplication;

    /**
     * Stored as a field because the item decoration calls its onDraw on every frame.
     */
    SwipeControllerCallback swipeController = null;

    /**
     * A single callback shared by all rows through the adapter.
     */
    private final ObjectiuMensualClickCallback mObjMensualClickCallback = new ObjectiuMensualClickCallback() {
        @Override
        public void onClick(ObjectiuMensual objectiuMensual) {
            // Taps are dropped unless the fragment is at least STARTED, for example when it is
            // stopping.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                ((FiftyApp) mApplication).getmAppExecutors().diskIO().execute(() -> {
                    ObjectiuMensualViewModel.Factory factory = new ObjectiuMensualViewModel.Factory(
                            mApplication,
                            objectiuMensual.getId());

                    // The factory builds a model for this objective's id here, on the disk
                    // thread, so the activity's view-model store is not touched off the main
                    // thread.
                    final ObjectiuMensualViewModel model = factory.create(ObjectiuMensualViewModel.class);

                    // The satisfaction flag is flipped on the passed object before update, so the
                    // stored row gets the new value.
                    objectiuMensual.toggleSatisfaccio();
                    model.update(objectiuMensual);
                });
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The layout provides the itemsList RecyclerView and the isLoading variable set in
        // subscribeUi.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.item_list_fragment, container, false);
        mObjectiuMensualAdapter = new ObjectiuMensualAdapter(mObjMensualClickCallback);
        mBinding.itemsList.setAdapter(mObjectiuMensualAdapter);
        setupRecyclerView(mBinding.itemsList);
        // getActivity is non-null here because onCreateView runs only while the fragment is
        // attached.
        mApplication = getActivity().getApplication();
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) scopes the list model to this fragment. It survives
        // configuration changes, and a recreated view reuses the same instance.
        final ObjectiuMensualListViewModel viewModel =
                ViewModelProviders.of(this).get(ObjectiuMensualListViewModel.class);
        subscribeUi(viewModel);
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        // SwipeControllerCallback gets the action for the revealed right button, plus the current
        // context.
        swipeController = new SwipeControllerCallback( new SwipeControllerActions() {
            @Override
            public void onRightClicked(int position) {
                // The item is read on the main thread from the adapter's public list at the swiped
                // position. The background task then keeps the object, not a position that could
                // shift.
                final ObjectiuMensual registre = mObjectiuMensualAdapter.mObjectiuMensualList.get(position);
                ((FiftyApp) mApplication).getmAppExecutors().diskIO().execute(() -> {
                    ObjectiuMensualViewModel.Factory factory = new ObjectiuMensualViewModel.Factory(
                            mApplication,
                            registre.getId());

                    final ObjectiuMensualViewModel model = factory.create(ObjectiuMensualViewModel.class);

                    // The row leaves the screen once the observed list stops containing it.
                    model.delete(registre);
                });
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
     * The fragment is the lifecycle owner, so updates arrive only while it is at least STARTED and
     * stop on destroy.
     */
    private void subscribeUi(ObjectiuMensualListViewModel viewModel) {
        // Actualitza els objectius mensuals quan la dada canvia.
        viewModel.getObjectiusMensuals().observe(this, new Observer<List<ObjectiuMensual>>() {
            @Override
            public void onChanged(@Nullable List<ObjectiuMensual> myListObjectiuMensual) {
                // Null means the data is not ready. The loading state is shown and the adapter
                // keeps what it had.
                if (myListObjectiuMensual != null) {
                    mBinding.setIsLoading(false);
                    mObjectiuMensualAdapter.setObjectiuMensualList(myListObjectiuMensual);
                } else {
                    mBinding.setIsLoading(true);
                }
                // Applies isLoading right away rather than on the next frame.
                mBinding.executePendingBindings();
            }
        });
    }

}
