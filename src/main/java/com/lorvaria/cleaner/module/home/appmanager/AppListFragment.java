/*
 * One tab of the app manager, listing either system apps or user apps. newInstance stores the
 * choice in the fragment arguments. onCreateView reads the choice back, filters the installed
 * packages from AppSizeManager by the system flag, and hands the result to a RecyclerView adapter.
 * It then records the scan time in CleanPrefs. Each row shows the app's icon, label, package name
 * and the size of its APK file.
 */
package com.lorvaria.cleaner.module.home.appmanager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppSizeManager;
import unnamed.CleanPrefs;

/** 应用管理的一个页签：系统应用或用户应用，各带图标、名字、包名和安装包大小 */
public class AppListFragment extends Fragment {

    /**
     * The argument key shared by newInstance and onCreateView.
     */
    private static final String KEY_SYSTEM = "system";

    public static AppListFragment newInstance(boolean system) {
        AppListFragment fragment = new AppListFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SYSTEM, system);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView for this cast to work.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_app_manage_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Missing arguments or a missing key read as false, so such a fragment shows user apps.
        boolean system = getArguments() != null && getArguments().getBoolean(KEY_SYSTEM);
        // The package scan runs on every view creation, on the calling thread, so the list shows
        // the packages installed at that moment.
        list.setAdapter(new AppAdapter(loadApps(system)));
        // The time is stored after the adapter is set, on every view creation, not only the first.
        CleanPrefs.getInstance().setLastAppScanTime(System.currentTimeMillis());
        return list;
    }

    /** The installed packages that are (or are not) system apps. */
    private List<PackageInfo> loadApps(boolean system) {
        List<PackageInfo> apps = new ArrayList<>();
        for (PackageInfo info : AppSizeManager.getInstance(requireContext()).getInstalledPackages()) {
            ApplicationInfo app = info.applicationInfo;
            // Example: a package whose flags have the FLAG_SYSTEM bit set is kept when system is
            // true and dropped when it is false.
            boolean isSystem = app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // Packages with no applicationInfo are dropped from both tabs. That is why
            // onBindViewHolder can read applicationInfo without a null check.
            if (app != null && isSystem == system) {
                apps.add(info);
            }
        }
        return apps;
    }

    private static class AppAdapter extends RecyclerView.Adapter<AppAdapter.Holder> {
        private final List<PackageInfo> mApps;

        AppAdapter(List<PackageInfo> apps) {
            mApps = apps;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_manage, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            PackageInfo info = mApps.get(position);
            // The label and icon are loaded from the PackageManager on every bind, not cached.
            PackageManager pm = holder.itemView.getContext().getPackageManager();
            holder.name.setText(info.applicationInfo.loadLabel(pm));
            holder.packageName.setText(info.packageName);
            holder.icon.setImageDrawable(info.applicationInfo.loadIcon(pm));
            String apk = info.applicationInfo.sourceDir;
            // Only the APK at sourceDir is counted. A null path gives 0, and File.length also
            // returns 0 for a file that does not exist.
            long size = apk == null ? 0 : new File(apk).length();
            holder.size.setText(Formatter.formatFileSize(holder.itemView.getContext(), size));
        }

        @Override
        public int getItemCount() {
            return mApps.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;
            final TextView packageName;
            final TextView size;

            Holder(View itemView) {
                super(itemView);
                // findViewById returns null for an id missing from item_app_manage, and the
                // matching setText or setImageDrawable in onBindViewHolder would then throw.
                icon = itemView.findViewById(R.id.item_app_manage_icon);
                name = itemView.findViewById(R.id.item_app_manage_name);
                packageName = itemView.findViewById(R.id.item_app_manage_package);
                size = itemView.findViewById(R.id.item_app_manage_size);
            }
        }
    }
}
