/*
 * Counts down stats callbacks from the count given at construction and forwards each one to the
 * listener, with done true once the count is used up.
 */
package com.lorvaria.cleaner.observer;

import android.content.pm.PackageStats;

/**
 * Collects the storage figures of a number of packages; the listener is told with each one
 * whether it was the last expected.
 */
public class AppCacheSizeObserver implements IPackageStatsObserver {

    public interface OnStatsListener {
        void onStats(PackageStats stats, boolean done);
    }

    private final OnStatsListener listener;
    private int remaining;

    public AppCacheSizeObserver(OnStatsListener listener, int count) {
        this.listener = listener;
        this.remaining = count;
    }

    @Override
    public synchronized void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        // Synchronized, so callbacks from different threads each decrement exactly once. Done uses
        // <= 0: a count of 2 reports false and then true, and a count of 0 reports true at once.
        remaining--;
        listener.onStats(stats, remaining <= 0);
    }
}
