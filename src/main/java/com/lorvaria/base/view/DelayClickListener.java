/*
 * A click listener that ignores a click arriving within 500 ms of the last click it accepted, then
 * calls onDelayClick.
 */
package com.lorvaria.base.view;

import android.view.View;

/**
 * 防重复点击：两次点击间隔不足 {@link #MIN_INTERVAL} 毫秒时忽略后一次
 */
public abstract class DelayClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500;
    private long lastClickTime;

    public abstract void onDelayClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Example: accepted at 1000 ms, ignored at 1300 ms. Ignored clicks don't move
        // lastClickTime, so a click at 1600 ms passes, since 600 is at least 500.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onDelayClick(v);
    }
}
