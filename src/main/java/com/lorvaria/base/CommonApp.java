/*
 * Gives code with no Context of its own a single place to reach the Application. The Application
 * should call init early; until then, getApplication falls back to utilcode's current app and
 * caches it. getInstance and get return the same object, as do getContext and getAppContext, so
 * all callers share one state.
 */
package com.lorvaria.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Holds the running application for the modules that have no context of their own. The
 * Application hands itself in with init(); until then the current application is looked up.
 */
public class CommonApp {

    /**
     * Created eagerly when the class loads, so there is no lazy-initialisation race.
     */
    private static final CommonApp INSTANCE = new CommonApp();

    private Application application;
    /** The user's city for the weather line; nothing in the app records one yet. */
    private String currentLocation;

    public static CommonApp getInstance() {
        return INSTANCE;
    }

    public static CommonApp get() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        // utilcode's Utils.getApp() and ActivityUtils serve the running application only once it is handed in
        Utils.init(application);
    }

    public Application getApplication() {
        // The first call before init takes utilcode's application and keeps it. A later init
        // replaces it.
        if (application == null) {
            application = Utils.getApp();
        }
        return application;
    }

    public Application getContext() {
        return getApplication();
    }

    public Context getAppContext() {
        return getApplication();
    }

    public String getCurrentLocation() {
        return currentLocation;
    }
}
