/*
 * Shows the activity-record history as a RecyclerView, one hist_activitat_item row per
 * RegistreActivitat, filled through data binding. The first setRegActivitatList call reports the
 * whole list as inserted. Later calls run DiffUtil against the held list, matching rows by id and
 * comparing the displayed fields. Row creation only inflates the binding, and binding pushes the
 * record at the position into it. Until a list arrives, the adapter has zero items.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.HistActivitatItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreActivitat;

import java.util.List;
import java.util.Objects;

/**
 * Adaptador RecyclerView per mostrar l'historial de registres d'activitat física.
 */
public class RegistreActivitatAdapter extends RecyclerView.Adapter<RegistreActivitatAdapter.RegistreActivitatViewHolder> {

    /**
     * Null until the first setRegActivitatList call, and read by every adapter callback after
     * that.
     */
    public List<RegistreActivitat> mRegistreActivitatList;

    /**
     * La primera llista s'insereix sencera; les següents es comparen amb l'actual.
     */
    public void setRegActivitatList(final List<RegistreActivitat> registreActivitatList) {
        // A null argument on this first call would throw when its size is read.
        if (mRegistreActivitatList == null) {
            mRegistreActivitatList = registreActivitatList;
            notifyItemRangeInserted(0, registreActivitatList.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mRegistreActivitatList.size();
                }

                @Override
                public int getNewListSize() {
                    return registreActivitatList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Identity is the record id. With old ids [1, 2, 3] and new ids [1, 3],
                    // DiffUtil reports a single removal at position 1.
                    return mRegistreActivitatList.get(oldItemPosition).getId() ==
                            registreActivitatList.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    RegistreActivitat nou = registreActivitatList.get(newItemPosition);
                    RegistreActivitat vell = mRegistreActivitatList.get(oldItemPosition);
                    // A row is redrawn when any of these values differs: date (null-safe), closed
                    // flag, activity type (null-safe) or time.
                    return nou.getId() == vell.getId()
                            && Objects.equals(nou.getDataHora(), vell.getDataHora())
                            && nou.isTancat() == vell.isTancat()
                            && Objects.equals(nou.getTipusActivitat(), vell.getTipusActivitat())
                            && nou.getTemps() == vell.getTemps();
                }
            });
            // The swap must follow calculateDiff, whose callback reads the old list through this
            // field.
            mRegistreActivitatList = registreActivitatList;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public RegistreActivitatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HistActivitatItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.hist_activitat_item,
                        parent, false);
        return new RegistreActivitatViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RegistreActivitatViewHolder holder, int position) {
        holder.binding.setRegActivitat(mRegistreActivitatList.get(position));
        // Binds immediately rather than on the next frame, so a recycled row never shows the
        // previous record.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Zero before any list, so RecyclerView can lay out empty while data is still loading.
        return mRegistreActivitatList == null ? 0 : mRegistreActivitatList.size();
    }

    static class RegistreActivitatViewHolder extends RecyclerView.ViewHolder {

        final HistActivitatItemBinding binding;

        public RegistreActivitatViewHolder(HistActivitatItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
