/*
 * Base factory from a setting type to a debug row; createItem only passes the setting to the
 * subclass's create.
 */
package com.obraren.debugtools.model.subitem;

/**
 * Makes a debug item from the caller's setting.
 */
public abstract class DebugModelItemFac<T> {

    public abstract DebugModelItem create(T setting);

    public DebugModelItem createItem(T setting) {
        return create(setting);
    }
}
