/*
 * Lists every TipusActivitat in a RecyclerView with the shared item_list_fragment layout. A tap
 * flips the item's active flag and saves it, and a swipe followed by a click on the right action
 * deletes it unless it is still in use. The list comes from the fragment-scoped
 * TipusActivitatListViewModel. Saves and deletes go through a TipusActivitatViewModel built per
 * item id. mApplication, captured in onCreateView, is shared by the tap callback and the swipe
 * task, so neither can run before the view exists. A type found in use triggers a centred toast,
 * posted back to the main thread.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.fragments;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.os.AsyncTask;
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
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.TipusActivitat;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.SwipeControllerActions;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.SwipeControllerCallback;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.TipusActivitatClickCallback;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.TipusActivitatAdapter;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.TipusActivitatListViewModel;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.TipusActivitatViewModel;

import java.util.List;

public class TipusActivitatListFragment extends Fragment {

    public static final String TAG = "TipusActivitatListViewModel";

    private TipusActivitatAdapter mTipusActivitatAdapter;

    /**
     * Set in onCreateView and read later only inside callbacks, so assigning it after
     * setupRecyclerView is still in time.
     */
    private Application mApplication;

    private ItemListFragmentBinding mBinding;

    SwipeControllerCallback swipeController = null;

    /**
     * Passed to the adapter, which calls it with the tapped item.
     */
    private final TipusActivitatClickCallback mTipActClickCallback = new TipusActivitatClickCallback() {
        @Override
        public void onClick(TipusActivitat tipusActivitat) {
            // Taps arriving while the fragment is below STARTED, for example while it is stopped,
            // are ignored.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {

                TipusActivitatViewModel.Factory factory = new TipusActivitatViewModel.Factory(
                        mApplication, tipusActivitat.getId());

                // Scoped to the activity, unlike the list model, which belongs to this fragment.
                final TipusActivitatViewModel model = ViewModelProviders.of(getActivity(),
                        factory).get(TipusActivitatViewModel.class);

                // The flag is flipped on the main thread in the shared item itself, before the
                // background update writes it.
                tipusActivitat.toggleActiu();

                // AsyncTask.execute runs the update on the serial background executor, off the
                // main thread.
                AsyncTask.execute(() -> model.update(tipusActivitat));

            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.item_list_fragment, container,
                false);

        mTipusActivitatAdapter = new TipusActivitatAdapter(mTipActClickCallback);

        mBinding.itemsList.setAdapter(mTipusActivitatAdapter);

        setupRecyclerView(mBinding.itemsList);

        mApplication = getActivity().getApplication();

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final TipusActivitatListViewModel viewModel =
                ViewModelProviders.of(this).get(TipusActivitatListViewModel.class);

        subscribeUi(viewModel);
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        swipeController = new SwipeControllerCallback(new SwipeControllerActions() {
            @Override
            public void onRightClicked(int position) {
                // The item is read on the main thread before the task is queued, so the task works
                // on this item even if the list changes meanwhile.
                TipusActivitat registre = mTipusActivitatAdapter.mTipusActivitatList.get(position);

                ((FiftyApp) mApplication).getmAppExecutors().diskIO().execute(() -> {
                    TipusActivitatViewModel.Factory factory = new TipusActivitatViewModel.Factory(mApplication, registre.getId());

                    // Built directly on the disk thread, so both isUsed and delete run off the
                    // main thread and no lifecycle owner holds the model.
                    final TipusActivitatViewModel model = factory.create(TipusActivitatViewModel.class);

                    // A type still referenced elsewhere is kept, and the warning is shown on the
                    // main thread once the check is done, if the list is still on screen.
                    if (!model.isUsed(registre.getId())) {
                        model.delete(registre);
                    } else {
                        ((FiftyApp) mApplication).getmAppExecutors().mainThread().execute(() -> {
                            // getResources throws when the fragment is no longer attached, which
                            // can happen by the time this check finishes.
                            if (isAdded()) {
                                showToastAvis(R.string.error_tipus_act_utilitzat);
                            }
                        });
                    }
                });
            }
        }, getContext());

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(recyclerView);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });
    }


    private void subscribeUi(TipusActivitatListViewModel viewModel) {
        // A null list marks the list as loading, and a non-null list clears the flag and replaces
        // the adapter's rows.
        viewModel.getAllTipusActivitat().observe(this, new Observer<List<TipusActivitat>>() {
            @Override
            public void onChanged(@Nullable List<TipusActivitat> myListTipusActivitat) {
                if (myListTipusActivitat != null) {
                    mBinding.setIsLoading(false);
                    mTipusActivitatAdapter.setTipusActivitatList(myListTipusActivitat);
                } else {
                    mBinding.setIsLoading(true);
                }
                // Applies isLoading immediately rather than waiting for the next frame.
                mBinding.executePendingBindings();
            }
        });
    }


    /**
     * Centres the text when the default toast view has the standard message TextView.
     */
    public void showToastAvis(int msgResource) {
        Toast missatge = Toast.makeText(getContext(), getResources().getString(msgResource), Toast.LENGTH_LONG);

        TextView v = missatge.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);

        missatge.show();
    }

}
