/*
 * Backs the smoking-record history RecyclerView, inflating hist_tabaquisme_item for each
 * RegistreTabaquisme and binding the record into it. The first setRegTabaquismeList call announces
 * every row as inserted. Later calls compute a DiffUtil diff against the held list and dispatch
 * only the resulting changes. Rows are matched by id, and a row is redrawn when its date, closed
 * flag or quantity changes.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.HistTabaquismeItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTabaquisme;

import java.util.List;
import java.util.Objects;

/**
 * Adaptador RecyclerView per mostrar l'historial de registres de tabaquisme.
 */
public class RegistreTabaquismeAdapter extends RecyclerView.Adapter<RegistreTabaquismeAdapter.RegistreTabaquismeViewHolder> {

    /**
     * Null until a list is set. Once set, it is the caller's list object itself.
     */
    public List<RegistreTabaquisme> mRegistreTabaquismeList;

    /**
     * La primera llista s'insereix sencera; les següents es comparen amb l'actual.
     */
    public void setRegTabaquismeList(final List<RegistreTabaquisme> registreTabaquismeList) {
        // First list: no previous rows exist, so one range insertion from position 0 covers all of
        // them.
        if (mRegistreTabaquismeList == null) {
            mRegistreTabaquismeList = registreTabaquismeList;
            notifyItemRangeInserted(0, registreTabaquismeList.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mRegistreTabaquismeList.size();
                }

                @Override
                public int getNewListSize() {
                    return registreTabaquismeList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Matching by id lets DiffUtil detect moves and removals; ids [7, 8] becoming
                    // [8, 7] is reported as a move.
                    return mRegistreTabaquismeList.get(oldItemPosition).getId() ==
                            registreTabaquismeList.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    RegistreTabaquisme nou = registreTabaquismeList.get(newItemPosition);
                    RegistreTabaquisme vell = mRegistreTabaquismeList.get(oldItemPosition);
                    // Quantity and closed flag are compared with ==, and the date null-safely
                    // through Objects.equals.
                    return nou.getId() == vell.getId()
                            && Objects.equals(nou.getDataHora(), vell.getDataHora())
                            && nou.isTancat() == vell.isTancat()
                            && nou.getQuantitat() == vell.getQuantitat();
                }
            });
            // The old list must still be in this field while calculateDiff runs, so it is swapped
            // only afterwards.
            mRegistreTabaquismeList = registreTabaquismeList;
            // Sends the diff's insert, remove, move and change events to RecyclerView.
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public RegistreTabaquismeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HistTabaquismeItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.hist_tabaquisme_item,
                        parent, false);
        return new RegistreTabaquismeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RegistreTabaquismeViewHolder holder, int position) {
        holder.binding.setRegTabaquisme(mRegistreTabaquismeList.get(position));
        // Runs the binding now so the row shows this record before it is measured.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mRegistreTabaquismeList == null ? 0 : mRegistreTabaquismeList.size();
    }

    static class RegistreTabaquismeViewHolder extends RecyclerView.ViewHolder {

        final HistTabaquismeItemBinding binding;

        public RegistreTabaquismeViewHolder(HistTabaquismeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
