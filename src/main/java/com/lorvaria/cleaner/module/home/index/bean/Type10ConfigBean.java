package com.lorvaria.cleaner.module.home.index.bean;

/**
 * Settings of the ad shown on a back press from home.
 */
public class Type10ConfigBean {
    /** The ad goes before the back press. */
    public boolean priorityAd;
    /** Least seconds between two ads. */
    public long adDuration;
}
