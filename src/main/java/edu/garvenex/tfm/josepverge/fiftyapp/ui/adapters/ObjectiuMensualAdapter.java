/*
 * Feeds a RecyclerView with ObjectiuMensual rows, each drawn through the objectiu_mensual_item
 * data-binding layout. setObjectiuMensualList takes the first list directly and reports it as a
 * single inserted range. After that, each new list is compared with the current one by DiffUtil,
 * so only the affected rows are notified and animated. View holders wrap the generated binding;
 * the click callback is set once when a holder is made, and the row's ObjectiuMensual is set on
 * each bind.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.ObjectiuMensualItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuMensual;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.ObjectiuMensualClickCallback;

import java.util.List;

/**
 * L'Adapter dels Objectius a Nivell Mensual
 */
public class ObjectiuMensualAdapter extends RecyclerView.Adapter<ObjectiuMensualAdapter.ObjectiuMensualViewHolder> {

    /**
     * Null until the first list arrives, and getItemCount returns 0 for that case.
     */
    public List<ObjectiuMensual> mObjectiuMensualList;

    @Nullable
    private final ObjectiuMensualClickCallback mObjMensualClickCallback;


    /**
     * Constructor de la classe Adapter, useu dels detalls de cada objectiu mensual (elements de la llista).
     *
     * @param clickCallback listener d'events que toquen les targetes dels objectius.
     */
    public ObjectiuMensualAdapter(@Nullable ObjectiuMensualClickCallback clickCallback) {
        mObjMensualClickCallback = clickCallback;
    }

    public void setObjectiuMensualList(final List<ObjectiuMensual> objectiuMensualList) {
        // No previous list means nothing to compare: for 5 items, positions 0 to 4 are reported as
        // inserted.
        if (mObjectiuMensualList == null) {
            mObjectiuMensualList = objectiuMensualList;
            notifyItemRangeInserted(0, objectiuMensualList.size());
        } else {
            // The diff is computed before the field changes, so the callback's old-list reads
            // still see the current list.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mObjectiuMensualList.size();
                }

                @Override
                public int getNewListSize() {
                    return objectiuMensualList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Rows count as the same item when their ids match, so a row whose other
                    // fields changed is reported as changed, not removed and added.
                    return mObjectiuMensualList.get(oldItemPosition).getId() ==
                            objectiuMensualList.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    ObjectiuMensual newObjectiuMensual = objectiuMensualList.get(newItemPosition);
                    ObjectiuMensual oldObjectiuMensual = mObjectiuMensualList.get(oldItemPosition);
                    // Besides the fields shared with the global list, the month and year are
                    // compared too; any getter that differs under == marks the row as changed.
                    return newObjectiuMensual.getId() == oldObjectiuMensual.getId()
                            && newObjectiuMensual.getIdUsuari() == oldObjectiuMensual.getIdUsuari()
                            && newObjectiuMensual.getDescObjectiu() == oldObjectiuMensual.getDescObjectiu()
                            && newObjectiuMensual.getNivellSatisfaccio() == oldObjectiuMensual.getNivellSatisfaccio()
                            && newObjectiuMensual.getDataHora() == oldObjectiuMensual.getDataHora()
                            && newObjectiuMensual.getMes() == oldObjectiuMensual.getMes()
                            && newObjectiuMensual.getAny() == oldObjectiuMensual.getAny();
                }
            });
            // Replaced before the updates are sent, since the bind calls they cause read rows from
            // this field by position.
            mObjectiuMensualList = objectiuMensualList;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public ObjectiuMensualAdapter.ObjectiuMensualViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ObjectiuMensualItemBinding binding =
                DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()),
                                R.layout.objectiu_mensual_item,
                                parent,
                                false);

        // The callback is the same for all rows, so it is set here and not in onBindViewHolder.
        binding.setCallback(mObjMensualClickCallback);
        return new ObjectiuMensualAdapter.ObjectiuMensualViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ObjectiuMensualViewHolder holder, int position) {
        holder.binding.setObjMensual(mObjectiuMensualList.get(position));
        // Forces the binding to update right away, so the row shows this item's data before
        // RecyclerView lays it out.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mObjectiuMensualList == null ? 0 : mObjectiuMensualList.size();
    }

    static class ObjectiuMensualViewHolder extends RecyclerView.ViewHolder {

        final ObjectiuMensualItemBinding binding;

        public ObjectiuMensualViewHolder(ObjectiuMensualItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
