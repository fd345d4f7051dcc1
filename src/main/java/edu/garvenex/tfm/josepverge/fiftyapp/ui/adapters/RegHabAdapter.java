/*
 * Shows one RecyclerView row per RegHab, each inflated from last_habit_item and filled through
 * data binding. Data arrives through setRegHabList. The first list is announced as a single block
 * insertion, and later lists are diffed against the held list so that only changed rows are
 * updated. Every row created gets the same optional click callback, and getItemCount reports zero
 * until a list has been set.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.LastHabitItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegHab;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.RegHabClickCallback;

import java.util.List;
import java.util.Objects;

/**
 * Adaptador RecyclerView per mostrar el darrer registre de cada factor de risc.
 */
public class RegHabAdapter extends RecyclerView.Adapter<RegHabAdapter.RegHabViewHolder> {

    /**
     * Holds the caller's list by reference. Null means no list has been set yet.
     */
    public List<? extends RegHab> mRegHabList;

    @Nullable
    private final RegHabClickCallback mRegHabClickCallback;

    public RegHabAdapter(@Nullable RegHabClickCallback clickCallback) {
        mRegHabClickCallback = clickCallback;
    }

    /**
     * La primera llista s'insereix sencera; les següents es comparen amb l'actual.
     */
    public void setRegHabList(final List<? extends RegHab> regHabList) {
        // The argument must be non-null because its size sets the insertion range; three records
        // give notifyItemRangeInserted(0, 3).
        if (mRegHabList == null) {
            mRegHabList = regHabList;
            notifyItemRangeInserted(0, regHabList.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mRegHabList.size();
                }

                @Override
                public int getNewListSize() {
                    return regHabList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Rows are matched by risk factor, not by id. A newer record for the same
                    // factor therefore updates that row instead of removing one row and inserting
                    // another.
                    return mRegHabList.get(oldItemPosition).getFactorRisc() ==
                            regHabList.get(newItemPosition).getFactorRisc();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    RegHab newRegHab = regHabList.get(newItemPosition);
                    RegHab oldRegHab = mRegHabList.get(oldItemPosition);
                    // Objects.equals lets a null date on either side compare without throwing.
                    return newRegHab.getId() == oldRegHab.getId()
                            && newRegHab.getFactorRisc() == oldRegHab.getFactorRisc()
                            && Objects.equals(newRegHab.getDataHora(), oldRegHab.getDataHora());
                }
            });
            // calculateDiff has already run synchronously and read the old list through this
            // field, so the field can only be replaced now. Replacing it earlier would make the
            // diff compare the new list with itself.
            mRegHabList = regHabList;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public RegHabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LastHabitItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.last_habit_item,
                        parent, false);
        // The same callback, possibly null, is bound once per row at creation, not on every bind.
        binding.setCallback(mRegHabClickCallback);
        return new RegHabViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RegHabViewHolder holder, int position) {
        holder.binding.setRegHab(mRegHabList.get(position));
        // Applies the pending binding immediately so the row has its values before RecyclerView
        // measures it.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mRegHabList == null ? 0 : mRegHabList.size();
    }

    static class RegHabViewHolder extends RecyclerView.ViewHolder {

        final LastHabitItemBinding binding;

        public RegHabViewHolder(LastHabitItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
