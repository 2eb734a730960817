/*
 * Carries only a clean job's kind as an int, set by the constructor; the field stays public and
 * writable.
 */
package com.lorvaria.cleaner.module.home.index.style3.bean;

/**
 * A clean job of this kind was done: home takes its card away and adds its score.
 */
public class CleanTaskEvent {
    public int actionType;

    public CleanTaskEvent(int actionType) {
        this.actionType = actionType;
    }
}
