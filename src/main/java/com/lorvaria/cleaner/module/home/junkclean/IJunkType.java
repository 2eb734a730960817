/*
 * Each constant stores an explicit index equal to its current position, and getIndex returns that
 * stored value, so reordering the constants would not change the numbers.
 */
package com.lorvaria.cleaner.module.home.junkclean;

/**
 * The groups of junk the junk clean screen scans for; the index is the type's number in the junk
 * database.
 */
public enum IJunkType {
    CACHE(0),
    BIG_FILE(1),
    RESIDUAL_FILE(2),
    AD_JUNK(3),
    APK_FILE(4),
    MEMORY(5);

    private final int index;

    IJunkType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
