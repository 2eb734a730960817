/*
 * RecyclerView adapter that shows each BoostAppInfo as a name plus an icon, looked up by package
 * name at bind time. setApps keeps the given list itself, not a copy, and redraws every row;
 * getApps hands that same list back.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.databinding.ItemSoftwareLayoutBinding;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.PackageUtils;

/**
 * 应用清单：图标和名称（item_software_layout）
 */
public class SoftwareAdapter extends RecyclerView.Adapter<SoftwareAdapter.ViewHolder> {

    private List<BoostAppInfo> apps = new ArrayList<>();

    /**
     * Must not be null, since getItemCount reads its size.
     */
    public void setApps(List<BoostAppInfo> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    public List<BoostAppInfo> getApps() {
        return apps;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSoftwareLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BoostAppInfo info = apps.get(position);
        holder.binding.tv.setText(info.getAppName());
        // The icon is looked up again on every bind, not cached.
        holder.binding.ivIc.setImageDrawable(PackageUtils.getAppIcon(holder.itemView.getContext(), info.getPackageName()));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemSoftwareLayoutBinding binding;

        ViewHolder(ItemSoftwareLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
