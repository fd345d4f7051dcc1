/*
 * Shows activity types in a RecyclerView, one data-bound row per item, and every row gets the same
 * click callback. setTipusActivitatList is how the list gets filled. Its first call inserts the
 * whole range. Later calls diff the new list against the held one and dispatch only the rows that
 * changed. getItemCount reports zero until that first call, so onBindViewHolder is never reached
 * while the list is still null.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.TipusActivitatItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.TipusActivitat;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.TipusActivitatClickCallback;

import java.util.List;

/**
 * Adaptador RecyclerView per mostrar una llista de Tipus activitat.
 *
 */

public class TipusActivitatAdapter extends RecyclerView.Adapter<TipusActivitatAdapter.TipusActivitatViewHolder> {

    /**
     * Stays null until the first setTipusActivitatList call, and that null is how the first call
     * is told apart from later ones. Assigning the field directly would skip the notifications the
     * RecyclerView depends on.
     */
    public List<TipusActivitat> mTipusActivitatList;

    @Nullable
    private final TipusActivitatClickCallback mTipActClickCallback;

    public TipusActivitatAdapter(@Nullable TipusActivitatClickCallback clickCallback) {
        mTipActClickCallback = clickCallback;
    }

    public void setTipusActivitatList(final List<TipusActivitat> tipusActivitatList) {
        // On the first call nothing is displayed yet, so a single range insert is enough. For
        // example, 5 types gives notifyItemRangeInserted(0, 5). A null argument fails at size().
        if (mTipusActivitatList == null) {
            mTipusActivitatList = tipusActivitatList;
            notifyItemRangeInserted(0, tipusActivitatList.size());
        } else {
            // calculateDiff runs on the calling thread and reads mTipusActivitatList as the old
            // list, so the field must not be replaced until the diff is done.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mTipusActivitatList.size();
                }

                @Override
                public int getNewListSize() {
                    return tipusActivitatList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Rows with the same id count as the same item, so DiffUtil can report a move
                    // or change instead of a remove plus an insert.
                    return mTipusActivitatList.get(oldItemPosition).getId() == tipusActivitatList.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    TipusActivitat newTipusActivitat = tipusActivitatList.get(newItemPosition);
                    TipusActivitat oldTipusActivitat = mTipusActivitatList.get(oldItemPosition);
                    // A difference in id, description or active flag marks the row as changed, and
                    // that row is then rebound.
                    return newTipusActivitat.getId() == oldTipusActivitat.getId()
                            && newTipusActivitat.getDescActivitat() == oldTipusActivitat.getDescActivitat()
                            && newTipusActivitat.isActiu() == oldTipusActivitat.isActiu();
                }
            });
            // The field is swapped before dispatching because the rebinds triggered by
            // dispatchUpdatesTo call onBindViewHolder, which must read the new items.
            mTipusActivitatList = tipusActivitatList;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public TipusActivitatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        TipusActivitatItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.tipus_activitat_item,
                        parent, false);
        // The callback does not depend on position, so it is set once per holder, and rebinding
        // only replaces the item.
        binding.setCallback(mTipActClickCallback);
        return new TipusActivitatViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TipusActivitatViewHolder holder, int position) {
        holder.binding.setTipusActivitat(mTipusActivitatList.get(position));
        // Binds immediately, so a recycled row never shows the previous item's data for a frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mTipusActivitatList == null ? 0 : mTipusActivitatList.size();
    }

    static class TipusActivitatViewHolder extends RecyclerView.ViewHolder {

        /**
         * The binding is kept so onBindViewHolder can set the item without looking views up again.
         */
        final TipusActivitatItemBinding binding;

        public TipusActivitatViewHolder(TipusActivitatItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
