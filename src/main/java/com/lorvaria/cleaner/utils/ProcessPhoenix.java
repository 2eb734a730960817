package com.lorvaria.cleaner.utils;

import android.content.Context;

/**
 * Restarts the app's process, by the process-phoenix library.
 */
public final class ProcessPhoenix {

    private ProcessPhoenix() {
    }

    public static void b(Context context) {
        com.jakewharton.processphoenix.ProcessPhoenix.triggerRebirth(context);
    }
}
