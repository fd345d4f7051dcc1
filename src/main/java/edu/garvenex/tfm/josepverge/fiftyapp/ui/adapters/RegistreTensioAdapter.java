/*
 * Feeds the blood-pressure history RecyclerView, one hist_tensio_item row per RegistreTensio,
 * filled by data binding. setRegTensioList is the entry point for data. The first list is inserted
 * in one notification, and every later one is diffed against the held list so that unchanged rows
 * stay as they are. Rows are matched by id, and content is compared on date, closed flag, the two
 * pressure values, pulse and measurement number.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.HistTensioItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTensio;

import java.util.List;
import java.util.Objects;

/**
 * Adaptador RecyclerView per mostrar l'historial de registres de tensió arterial.
 */
public class RegistreTensioAdapter extends RecyclerView.Adapter<RegistreTensioAdapter.RegistreTensioViewHolder> {

    /**
     * Null before the first list; every callback reads the current rows from this field.
     */
    public List<RegistreTensio> mRegistreTensioList;

    /**
     * La primera llista s'insereix sencera; les següents es comparen amb l'actual.
     */
    public void setRegTensioList(final List<RegistreTensio> registreTensioList) {
        // The list passed on this first call must be non-null, since its size is read directly.
        if (mRegistreTensioList == null) {
            mRegistreTensioList = registreTensioList;
            notifyItemRangeInserted(0, registreTensioList.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mRegistreTensioList.size();
                }

                @Override
                public int getNewListSize() {
                    return registreTensioList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Identity is the id alone, so a record whose values change keeps its row and
                    // is only rebound.
                    return mRegistreTensioList.get(oldItemPosition).getId() ==
                            registreTensioList.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    RegistreTensio nou = registreTensioList.get(newItemPosition);
                    RegistreTensio vell = mRegistreTensioList.get(oldItemPosition);
                    // Any difference among these seven values marks the row as changed. The date
                    // alone goes through Objects.equals to allow nulls.
                    return nou.getId() == vell.getId()
                            && Objects.equals(nou.getDataHora(), vell.getDataHora())
                            && nou.isTancat() == vell.isTancat()
                            && nou.getTas() == vell.getTas()
                            && nou.getTad() == vell.getTad()
                            && nou.getPpm() == vell.getPpm()
                            && nou.getNumMesura() == vell.getNumMesura();
                }
            });
            // Replaced after calculateDiff, whose callback reads this field as the old list.
            mRegistreTensioList = registreTensioList;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public RegistreTensioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HistTensioItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.hist_tensio_item,
                        parent, false);
        return new RegistreTensioViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RegistreTensioViewHolder holder, int position) {
        holder.binding.setRegTensio(mRegistreTensioList.get(position));
        // Binding is executed at once, so the row is filled before layout.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Zero items until a list arrives.
        return mRegistreTensioList == null ? 0 : mRegistreTensioList.size();
    }

    static class RegistreTensioViewHolder extends RecyclerView.ViewHolder {

        final HistTensioItemBinding binding;

        public RegistreTensioViewHolder(HistTensioItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
