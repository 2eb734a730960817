/*
 * A list row for power saving. It shows a label, a number and a unit when more than ten minutes
 * have passed since the last power scan time in CleanPrefs, and a status text otherwise. refresh
 * reads the prefs fetched by bindData, so it needs bindData first, and it redraws only when the
 * state flips.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import unnamed.StringDecoder;
import unnamed.CleanPrefs;

public class HomeListPowerSavingView extends HomeListItemView {

    private CleanPrefs powerConfig;
    private boolean powerExpired;

    public HomeListPowerSavingView(Context context) {
        super(context);
    }

    /**
     * The expired state shows label, number and unit and hides the status text; the other state
     * does the reverse.
     */
    private void updatePowerView(boolean powerExpired) {
        if (powerExpired) {
            labelText.setVisibility(VISIBLE);
            numberText.setVisibility(VISIBLE);
            labelText.setText(StringDecoder.decode(""));
            // (int)(Math.random() × 20 + 18) gives a random whole number from 18 to 37.
            numberText.setText((int) (Math.random() * 20 + 18) + "");
            unitView.setVisibility(VISIBLE);
            statusText.setVisibility(INVISIBLE);

        } else {
            labelText.setVisibility(INVISIBLE);
            numberText.setVisibility(INVISIBLE);
            unitView.setVisibility(INVISIBLE);
            statusText.setText(StringDecoder.decode(""));
            statusText.setVisibility(VISIBLE);
        }

    }

    @Override
    public void bindData(HomeListItemBean bean) {
        super.bindData(bean);
        powerConfig = CleanPrefs.getInstance();
        powerExpired = System.currentTimeMillis() - powerConfig.getLastPowerScanTime() > 10 * 60 * 1000;
        updatePowerView(powerExpired);
    }

    @Override
    public void refresh() {
        super.refresh();
        boolean powerExpired = System.currentTimeMillis() - powerConfig.getLastPowerScanTime() > 10 * 60 * 1000;
        // An unchanged state returns early, so the random number is not redrawn on every refresh.
        if (powerExpired == this.powerExpired) {
            return;
        }
        this.powerExpired = powerExpired;
        updatePowerView(powerExpired);
    }
}
