/*
 * A list row for the CPU cooler. Its status text and colour depend on whether more than ten
 * minutes have passed since the last CPU time stored in CleanPrefs. bindData fetches the prefs and
 * draws the row. refresh needs bindData to have run first, and it redraws only when that state
 * flips.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import unnamed.StringDecoder;
import unnamed.CleanPrefs;

public class HomeListCpuCoolerView extends HomeListItemView {

    private CleanPrefs coolerConfig;
    private boolean coolerExpired;

    public HomeListCpuCoolerView(Context context) {
        super(context);
    }

    private void updateCoolerView(boolean coolerExpired) {
        statusText.setVisibility(VISIBLE);
        if (coolerExpired) {
            // (int)(Math.random() × 5 + 3) gives a whole number from 3 to 7, placed between a
            // prefix and a suffix string and shown in blue.
            statusText.setText(StringDecoder.decode("") + (int) (Math.random() * 5 + 3) + StringDecoder.decode(""));
            statusText.setTextColor(0xff0090ff);
        } else {
            statusText.setText(StringDecoder.decode(""));
            // Grey marks the non-expired state.
            statusText.setTextColor(0xff999999);
        }
    }


    @Override
    public void bindData(HomeListItemBean bean) {
        super.bindData(bean);
        coolerConfig = CleanPrefs.getInstance();
        coolerExpired = System.currentTimeMillis() - coolerConfig.getLastCpuTime() > 10 * 60 * 1000;
        updateCoolerView(coolerExpired);
    }


    @Override
    public void refresh() {
        super.refresh();
        boolean coolerExpired = System.currentTimeMillis() - coolerConfig.getLastCpuTime() > 10 * 60 * 1000;
        // Skips an unchanged state, so the shown number stays stable across refreshes.
        if (coolerExpired == this.coolerExpired) {
            return;
        }
        this.coolerExpired = coolerExpired;
        updateCoolerView(coolerExpired);
    }
}
