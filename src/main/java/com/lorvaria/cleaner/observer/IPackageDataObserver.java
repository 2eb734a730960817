/*
 * Callback for the end of a package's cache removal, giving the package name and whether it
 * succeeded.
 */
package com.lorvaria.cleaner.observer;

/**
 * Told when a package's data (its cache) has been removed.
 */
public interface IPackageDataObserver {
    void onRemoveCompleted(String packageName, boolean succeeded);
}
