/*
 * Lists global objectives from ObjectiuGlobalListViewModel. Tapping a row toggles its
 * satisfaction, and a right-swipe button deletes it. onCreateView builds the binding, the adapter
 * and the swipe helper. onActivityCreated then subscribes, so each new list replaces the adapter's
 * content and a null value shows the loading state. Both writes run on the app's disk executor,
 * each through an ObjectiuGlobalViewModel built by its factory for the item's id. The fragment
 * never touches the adapter after a write; the screen changes only when the observed data does.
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
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuGlobal;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.ObjectiuGlobalClickCallback;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.SwipeControllerActions;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.SwipeControllerCallback;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.ObjectiuGlobalAdapter;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.ObjectiuGlobalListViewModel;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.ObjectiuGlobalViewModel;

import java.util.List;

/**
 * Fragment per mostrar una o varies seccions de la llista de Objectius
 *
 * disponible en la base de dades
 *
 */
public class ObjectiuGlobalListFragment  extends Fragment {

    public static final String TAG = "ObjectiuGlobalListViewModel";

    private ItemListFragmentBinding mBinding;
    private ObjectiuGlobalAdapter mObjectiuGlobalAdapter;

    /**
     * Assigned in onCreateView after setupRecyclerView has run. This works because the click and
     * swipe callbacks read it only when the user acts, by which point the view exists.
     */
    private Application mApplication;

    /**
     * Kept as a field because the item decoration calls its onDraw on every frame.
     */
    SwipeControllerCallback swipeController = null;

    /**
     * One instance is shared by every row through the adapter.
     */
    private final ObjectiuGlobalClickCallback mObjGlobalClickCallback = new ObjectiuGlobalClickCallback() {
        @Override
        public void onClick(ObjectiuGlobal objectiuGlobal) {
            // Taps that arrive while the fragment is below STARTED, for example during a stop, are
            // ignored.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                ((FiftyApp) mApplication).getmAppExecutors().diskIO().execute(() -> {
                    ObjectiuGlobalViewModel.Factory factory = new ObjectiuGlobalViewModel.Factory(
                            mApplication,
                            objectiuGlobal.getId());

                    // The factory builds a model for this objective's id here, on the disk
                    // thread, so the activity's view-model store is not touched off the main
                    // thread.
                    final ObjectiuGlobalViewModel model = factory.create(ObjectiuGlobalViewModel.class);

                    // The flag is flipped on the passed object first, so update stores the new
                    // satisfaction value.
                    objectiuGlobal.toggleSatisfaccio();
                    model.update(objectiuGlobal);
                });
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The layout supplies the itemsList RecyclerView and the isLoading variable used in
        // subscribeUi.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.item_list_fragment, container, false);
        mObjectiuGlobalAdapter = new ObjectiuGlobalAdapter(mObjGlobalClickCallback);
        mBinding.itemsList.setAdapter(mObjectiuGlobalAdapter);
        setupRecyclerView(mBinding.itemsList);
        // getActivity is non-null here because onCreateView only runs while the fragment is
        // attached.
        mApplication = getActivity().getApplication();
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) scopes the list model to this fragment. It therefore
        // survives configuration changes, and a recreated view gets the same instance.
        final ObjectiuGlobalListViewModel viewModel =
                ViewModelProviders.of(this).get(ObjectiuGlobalListViewModel.class);
        subscribeUi(viewModel);
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        // SwipeControllerCallback receives the action to run when the revealed right button is
        // pressed, plus the current context.
        swipeController = new SwipeControllerCallback( new SwipeControllerActions() {
                @Override
                public void onRightClicked(int position) {
                    // The item is read on the main thread from the adapter's public list at the
                    // swiped position. The background task then holds the object rather than a
                    // position that may shift.
                    final ObjectiuGlobal registre = mObjectiuGlobalAdapter.mObjectiuGlobalList.get(position);
                    ((FiftyApp) mApplication).getmAppExecutors().diskIO().execute(() -> {
                        ObjectiuGlobalViewModel.Factory factory = new ObjectiuGlobalViewModel.Factory(
                                mApplication,
                                registre.getId());

                        final ObjectiuGlobalViewModel model = factory.create(ObjectiuGlobalViewModel.class);

                        // The row disappears once the observed list no longer contains it.
                        model.delete(registre);
                    });
                }
            }, getContext());

        // ItemTouchHelper routes swipe gestures on this RecyclerView to swipeController.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(recyclerView);

        // The decoration forwards each draw pass to the controller, so it can paint its button
        // while a row is swiped open.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });
    }

    /**
     * The fragment is the lifecycle owner, so updates arrive only while it is at least STARTED,
     * and the observer is removed on destroy.
     */
    private void subscribeUi(ObjectiuGlobalListViewModel viewModel) {
        // Actualitza els objectius globals quan la dada canvia.
        viewModel.getObjectiusGlobals().observe(this, new Observer<List<ObjectiuGlobal>>() {
            @Override
            public void onChanged(@Nullable List<ObjectiuGlobal> myListObjectiuGlobal) {
                // A null value means no data yet, so the loading state is shown and the adapter
                // keeps its current list.
                if (myListObjectiuGlobal != null) {
                    mBinding.setIsLoading(false);
                    mObjectiuGlobalAdapter.setObjectiuGlobalList(myListObjectiuGlobal);
                } else {
                    mBinding.setIsLoading(true);
                }
                // Applies isLoading now instead of on the next frame.
                mBinding.executePendingBindings();
            }
        });
    }
}
