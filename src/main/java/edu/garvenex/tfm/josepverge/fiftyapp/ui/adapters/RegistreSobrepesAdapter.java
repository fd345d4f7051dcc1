/*
 * Displays the weight-record history in a RecyclerView, one hist_sobrepes_item row per
 * RegistreSobrepes, bound through data binding. setRegSobrepesList either inserts the first list
 * whole or diffs a new list against the held one. In the diff, rows are matched by id and redrawn
 * when the date, closed flag, weight, height or body-mass value changes. Row creation and binding
 * only inflate the layout and hand the record at the position to its binding.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.HistSobrepesItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreSobrepes;

import java.util.List;
import java.util.Objects;

/**
 * Adaptador RecyclerView per mostrar l'historial de registres de pes.
 */
public class RegistreSobrepesAdapter extends RecyclerView.Adapter<RegistreSobrepesAdapter.RegistreSobrepesViewHolder> {

    /**
     * Keeps the last list passed in, by reference. It is null before the first call.
     */
    public List<RegistreSobrepes> mRegistreSobrepesList;

    /**
     * La primera llista s'insereix sencera; les següents es comparen amb l'actual.
     */
    public void setRegSobrepesList(final List<RegistreSobrepes> registreSobrepesList) {
        // The first list cannot be null, since its size is read to build the insertion range.
        if (mRegistreSobrepesList == null) {
            mRegistreSobrepesList = registreSobrepesList;
            notifyItemRangeInserted(0, registreSobrepesList.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mRegistreSobrepesList.size();
                }

                @Override
                public int getNewListSize() {
                    return registreSobrepesList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Two positions hold the same record when their ids are equal; old ids [4, 5]
                    // and new ids [5] give one removal at position 0.
                    return mRegistreSobrepesList.get(oldItemPosition).getId() ==
                            registreSobrepesList.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    RegistreSobrepes nou = registreSobrepesList.get(newItemPosition);
                    RegistreSobrepes vell = mRegistreSobrepesList.get(oldItemPosition);
                    // These numeric values are compared with ==, so only an exact match keeps a
                    // row from being rebound. The date is compared null-safely.
                    return nou.getId() == vell.getId()
                            && Objects.equals(nou.getDataHora(), vell.getDataHora())
                            && nou.isTancat() == vell.isTancat()
                            && nou.getPes() == vell.getPes()
                            && nou.getAlt() == vell.getAlt()
                            && nou.getImc() == vell.getImc();
                }
            });
            // Assigned after calculateDiff because the diff callback reads this field as the old
            // list.
            mRegistreSobrepesList = registreSobrepesList;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public RegistreSobrepesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HistSobrepesItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.hist_sobrepes_item,
                        parent, false);
        return new RegistreSobrepesViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RegistreSobrepesViewHolder holder, int position) {
        holder.binding.setRegSobrepes(mRegistreSobrepesList.get(position));
        // Applies the binding immediately so measurement sees the bound values.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Reports zero items until a list is set, so the view can show empty without a null check
        // elsewhere.
        return mRegistreSobrepesList == null ? 0 : mRegistreSobrepesList.size();
    }

    static class RegistreSobrepesViewHolder extends RecyclerView.ViewHolder {

        final HistSobrepesItemBinding binding;

        public RegistreSobrepesViewHolder(HistSobrepesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
