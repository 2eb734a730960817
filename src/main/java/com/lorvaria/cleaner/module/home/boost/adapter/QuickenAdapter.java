/*
 * Binds a list of BoostAppInfo to RecyclerView rows. Each row shows the app icon, the name
 * followed by its formatted memory size, and a check box tied to the item's selected flag.
 * Toggling a box writes the new state back into the item and hands the whole list to the
 * registered OnSelectChange, so the listener can recount from the selected flags. updateData swaps
 * the list reference and redraws every row.
 */
package com.lorvaria.cleaner.module.home.boost.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.databinding.LayoutItemQuickenBinding;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapSaver;
import unnamed.PackageUtils;

/**
 * 加速页的应用清单：图标、名称和占用的内存、勾选框
 */
public class QuickenAdapter extends RecyclerView.Adapter<QuickenAdapter.ViewHolder> {

    public interface OnSelectChange {
        void onChange(List<BoostAppInfo> list);
    }

    private List<BoostAppInfo> data = new ArrayList<>();
    private OnSelectChange onSelectChange;

    public void updateData(List<BoostAppInfo> list) {
        // The caller's list is kept as is, not copied; null becomes an empty list so getItemCount
        // and getData never see null.
        data = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<BoostAppInfo> getData() {
        return data;
    }

    public void setOnSelectChange(OnSelectChange onSelectChange) {
        this.onSelectChange = onSelectChange;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutItemQuickenBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BoostAppInfo info = data.get(position);
        String[] memory = BitmapSaver.formatSize(info.getMemorySize());
        holder.binding.tvName.setText(info.getAppName() + "  " + memory[0] + memory[1]);
        holder.binding.image.setImageDrawable(PackageUtils.getAppIcon(holder.itemView.getContext(), info.getPackageName()));
        // The listener is cleared before setChecked because a recycled holder still carries the
        // listener of its previous item, which would otherwise flip that item's flag and fire
        // onChange.
        holder.binding.checkBox.setOnCheckedChangeListener(null);
        holder.binding.checkBox.setChecked(info.isSelected());
        holder.binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            info.setSelected(isChecked);
            if (onSelectChange != null) {
                onSelectChange.onChange(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LayoutItemQuickenBinding binding;

        ViewHolder(LayoutItemQuickenBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
