/*
 * Callback that hands over one package's PackageStats together with whether reading them
 * succeeded.
 */
package com.lorvaria.cleaner.observer;

import android.content.pm.PackageStats;

/**
 * Receives the storage figures of a package.
 */
public interface IPackageStatsObserver {
    void onGetStatsCompleted(PackageStats stats, boolean succeeded);
}
