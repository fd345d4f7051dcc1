/*
 * Feeds a RecyclerView with ObjectiuGlobal rows, each drawn through the objectiu_global_item
 * data-binding layout. The first list given to setObjectiuGlobalList is kept as it is and
 * announced as one inserted range. Each later list is compared with the held one by DiffUtil,
 * which reports only the rows added, removed, moved or changed. Each view holder keeps its
 * generated binding, gets the shared click callback once, and gets its row object on every bind.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.ObjectiuGlobalItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuGlobal;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.ObjectiuGlobalClickCallback;

import java.util.List;

/**
 * L'Adapter dels Objectius a Nivell Global
 */
public class ObjectiuGlobalAdapter extends RecyclerView.Adapter<ObjectiuGlobalAdapter.ObjectiuGlobalViewHolder> {

    /**
     * Stays null until the first setObjectiuGlobalList call, and getItemCount treats that as zero
     * rows.
     */
    public List<ObjectiuGlobal> mObjectiuGlobalList;

    @Nullable
    private final ObjectiuGlobalClickCallback mObjGlobalClickCallback;

    /**
     * Constructor de la classe Adapter, useu dels detalls de cada objectiu global (elements de la llista).
     *
     * @param clickCallback listener d'events que toquen les targetes dels objectius.
     */
    public ObjectiuGlobalAdapter(@Nullable ObjectiuGlobalClickCallback clickCallback) {
        mObjGlobalClickCallback = clickCallback;
    }

    public void setObjectiuGlobalList(final List<ObjectiuGlobal> objectiuGlobalList) {
        // With no list yet, every row is new: a list of 3 items announces positions 0 to 2 as
        // inserted, and no diff is needed.
        if (mObjectiuGlobalList == null) {
            mObjectiuGlobalList = objectiuGlobalList;
            notifyItemRangeInserted(0, objectiuGlobalList.size());
        } else {
            // calculateDiff runs synchronously, so the callback still reads the old list from the
            // field until the assignment below.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mObjectiuGlobalList.size();
                }

                @Override
                public int getNewListSize() {
                    return objectiuGlobalList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Matching by id lets DiffUtil find moves: old ids 1,2,3 against new ids 2,3,4
                    // give one removal, one insertion, and rows 2 and 3 kept.
                    return mObjectiuGlobalList.get(oldItemPosition).getId() ==
                            objectiuGlobalList.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    ObjectiuGlobal newObjectiuGlobal = objectiuGlobalList.get(newItemPosition);
                    ObjectiuGlobal oldObjectiuGlobal = mObjectiuGlobalList.get(oldItemPosition);
                    // Called only for pairs already matched by id; if any getter differs under ==,
                    // DiffUtil sends a change and that row is bound again.
                    return newObjectiuGlobal.getId() == oldObjectiuGlobal.getId()
                            && newObjectiuGlobal.getIdUsuari() == oldObjectiuGlobal.getIdUsuari()
                            && newObjectiuGlobal.getDescObjectiu() == oldObjectiuGlobal.getDescObjectiu()
                            && newObjectiuGlobal.getNivellSatisfaccio() == oldObjectiuGlobal.getNivellSatisfaccio()
                            && newObjectiuGlobal.getDataHora() == oldObjectiuGlobal.getDataHora()
                            && newObjectiuGlobal.getFactorRisc() == oldObjectiuGlobal.getFactorRisc();
                }
            });
            // The field must hold the new list before dispatchUpdatesTo, because the notifications
            // it sends lead onBindViewHolder to read positions from this field.
            mObjectiuGlobalList = objectiuGlobalList;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public ObjectiuGlobalAdapter.ObjectiuGlobalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ObjectiuGlobalItemBinding binding =
                DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()),
                                R.layout.objectiu_global_item,
                                parent,
                                false);

        // Set once per holder, since every row shares the same callback, which may be null.
        binding.setCallback(mObjGlobalClickCallback);
        return new ObjectiuGlobalAdapter.ObjectiuGlobalViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ObjectiuGlobalViewHolder holder, int position) {
        holder.binding.setObjGlobal(mObjectiuGlobalList.get(position));
        // Applies the row object now instead of on the next frame, so a recycled view is measured
        // with its own data.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mObjectiuGlobalList == null ? 0 : mObjectiuGlobalList.size();
    }

    static class ObjectiuGlobalViewHolder extends RecyclerView.ViewHolder {

        final ObjectiuGlobalItemBinding binding;

        public ObjectiuGlobalViewHolder(ObjectiuGlobalItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
