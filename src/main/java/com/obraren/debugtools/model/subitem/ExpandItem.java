/*
 * One choice in a change row: the label shown in the list, and the data passed back when it is
 * picked.
 */
package com.obraren.debugtools.model.subitem;

/**
 * One choice of a change item: the title shown and the data handed back.
 */
public interface ExpandItem<T> {
    String showTitle();

    T data();
}
