/*
 * A list row for app management. It shows either a count with label and suffix, or a single status
 * text, depending on whether more than ten minutes have passed since the last app scan time stored
 * in CleanPrefs. bindData must run before refresh, because refresh reads the CleanPrefs instance
 * that bindData fetches; refresh redraws only when the expired state changes.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import java.util.List;

import unnamed.StringDecoder;
import unnamed.CleanPrefs;

public class HomeListAppManagerView extends HomeListItemView {
    private CleanPrefs statsConfig;
    /**
     * Expired state last drawn; refresh compares against it.
     */
    private boolean statsExpired;

    public HomeListAppManagerView(Context context) {
        super(context);
    }

    private void updateAppManagerView(boolean statsExpired) {
        if (statsExpired) {
            labelText.setVisibility(VISIBLE);
            numberText.setVisibility(VISIBLE);
            suffixText.setVisibility(VISIBLE);
            labelText.setText(StringDecoder.decode(""));
            PackageManager pm = getContext().getPackageManager();
            List<PackageInfo> packInfos = pm.getInstalledPackages(0);
            // A random count below 20% of the installed package count, with a minimum of 1. With
            // 150 packages, Math.random() × 3000 / 100 truncates to 0–29, and 0 is raised to 1.
            int badAppSize = Math.max(1 , (int) (Math.random() * 20 * packInfos.size() / 100));
            numberText.setText(String.valueOf(badAppSize));
            suffixText.setText(StringDecoder.decode(""));
            statusText.setVisibility(INVISIBLE);

        } else {
            labelText.setVisibility(INVISIBLE);
            numberText.setVisibility(INVISIBLE);
            suffixText.setVisibility(INVISIBLE);
            statusText.setText(StringDecoder.decode(""));
            statusText.setVisibility(VISIBLE);
        }

    }

    @Override
    public void bindData(HomeListItemBean bean) {
        super.bindData(bean);
        statsConfig = CleanPrefs.getInstance();
        // 10 × 60 × 1000 = 600000 ms, which is ten minutes.
        statsExpired = System.currentTimeMillis() - statsConfig.getLastAppScanTime() > 10 * 60 * 1000;
        updateAppManagerView(statsExpired);
    }

    @Override
    public void refresh() {
        super.refresh();
        boolean statsExpired = System.currentTimeMillis() - statsConfig.getLastAppScanTime() > 10 * 60 * 1000;
        // An unchanged state skips the redraw, so the random count shown stays the same between
        // refreshes.
        if (statsExpired == this.statsExpired) {
            return;
        }
        this.statsExpired = statsExpired;
        updateAppManagerView(statsExpired);
    }
}
