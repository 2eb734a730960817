/*
 * Settings for the home screen's interstitial: a switch, a minimum gap and a daily cap. The fields
 * are public and also have getters and setters, so reflection by field or by property name finds
 * the same values.
 */
package com.lorvaria.base.bean.home.config;

/**
 * Settings of home's idle interstitial.
 */
public class HomeInsertPageConfigBean {
    /** 0: off. */
    public int type;
    /** Least seconds between two interstitials. */
    public int showInterval;
    /** Most interstitials in 24 hours. */
    public int showLimit;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }
}
