/*
 * Lists food-record history in a RecyclerView, inflating one hist_alimentacio_item per
 * RegistreAlimentacio and filling it by data binding. setRegAlimentacioList inserts the first list
 * in a single notification. Each later list is diffed against the current one by id, and row
 * content is compared on date, closed flag, quantity, fruit flag and vegetable flag. The callbacks
 * all read the same list field, so they depend on it being replaced only after the diff.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.HistAlimentacioItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreAlimentacio;

import java.util.List;
import java.util.Objects;

/**
 * Adaptador RecyclerView per mostrar l'historial de registres d'alimentació.
 */
public class RegistreAlimentacioAdapter extends RecyclerView.Adapter<RegistreAlimentacioAdapter.RegistreAlimentacioViewHolder> {

    /**
     * Null marks that no list has been received yet; the setter and getItemCount branch on it.
     */
    public List<RegistreAlimentacio> mRegistreAlimentacioList;

    /**
     * La primera llista s'insereix sencera; les següents es comparen amb l'actual.
     */
    public void setRegAlimentacioList(final List<RegistreAlimentacio> registreAlimentacioList) {
        // On the first call there is nothing to diff, so every row is announced as inserted. An
        // empty list gives notifyItemRangeInserted(0, 0), which changes nothing.
        if (mRegistreAlimentacioList == null) {
            mRegistreAlimentacioList = registreAlimentacioList;
            notifyItemRangeInserted(0, registreAlimentacioList.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mRegistreAlimentacioList.size();
                }

                @Override
                public int getNewListSize() {
                    return registreAlimentacioList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Ids decide whether two positions hold the same record; only then does
                    // DiffUtil call areContentsTheSame for them.
                    return mRegistreAlimentacioList.get(oldItemPosition).getId() ==
                            registreAlimentacioList.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    RegistreAlimentacio nou = registreAlimentacioList.get(newItemPosition);
                    RegistreAlimentacio vell = mRegistreAlimentacioList.get(oldItemPosition);
                    // The dates go through Objects.equals so that a null on either side is
                    // tolerated. The other fields are compared with ==.
                    return nou.getId() == vell.getId()
                            && Objects.equals(nou.getDataHora(), vell.getDataHora())
                            && nou.isTancat() == vell.isTancat()
                            && nou.getQuantitat() == vell.getQuantitat()
                            && nou.isFruita() == vell.isFruita()
                            && nou.isVerdura() == vell.isVerdura();
                }
            });
            // The field is replaced only now, because the callback above read it as the old list
            // during calculateDiff.
            mRegistreAlimentacioList = registreAlimentacioList;
            // Translates the computed diff into insert, remove, move and change notifications on
            // this adapter.
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public RegistreAlimentacioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HistAlimentacioItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.hist_alimentacio_item,
                        parent, false);
        return new RegistreAlimentacioViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RegistreAlimentacioViewHolder holder, int position) {
        holder.binding.setRegAlimentacio(mRegistreAlimentacioList.get(position));
        // Forces the binding to apply at once so the row is complete before layout.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mRegistreAlimentacioList == null ? 0 : mRegistreAlimentacioList.size();
    }

    static class RegistreAlimentacioViewHolder extends RecyclerView.ViewHolder {

        final HistAlimentacioItemBinding binding;

        public RegistreAlimentacioViewHolder(HistAlimentacioItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
