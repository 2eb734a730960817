/*
 * Adapts IPackageDataObserver to an OnRemoveListener. Each removal result is passed on unchanged,
 * on whatever thread calls onRemoveCompleted. The listener is fixed at construction.
 */
package com.lorvaria.cleaner.observer;

/**
 * Passes on the end of a cache removal.
 */
public class RemoveAppCacheObserver implements IPackageDataObserver {

    public interface OnRemoveListener {
        void onRemoveCompleted(String packageName, boolean succeeded);
    }

    private final OnRemoveListener listener;

    public RemoveAppCacheObserver(OnRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) {
        listener.onRemoveCompleted(packageName, succeeded);
    }
}
