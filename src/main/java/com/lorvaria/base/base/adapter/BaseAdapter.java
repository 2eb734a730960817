/*
 * A RecyclerView adapter base that keeps its items in an AsyncListDiffer. A new list is compared
 * with the old one on a background thread, and only the changed rows are updated. Subclasses
 * supply the item comparison and the view holders, and read rows through getItem.
 */
package com.lorvaria.base.base.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose data is diffed off the main thread.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final AsyncListDiffer<T> differ;

    protected BaseAdapter(@NonNull DiffUtil.ItemCallback<T> callback) {
        differ = new AsyncListDiffer<>(this, callback);
    }

    public void setData(List<T> data) {
        // Copies the list, so later changes to the caller's list can't alter the list being
        // diffed. Null clears the adapter.
        differ.submitList(data == null ? null : new ArrayList<>(data));
    }

    public T getItem(int position) {
        // Reads the differ's current list. Right after setData, this is still the old list until
        // the diff has been applied.
        return differ.getCurrentList().get(position);
    }

    public List<T> getData() {
        return differ.getCurrentList();
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }
}
