/*
 * Single entry point that forwards every call to the ARouter instance. The static block
 * initialises ARouter with the application the first time this class is loaded, before getInstance
 * can return. The build variants return a Postcard that only routes once navigation is called on
 * it, and the service lookups return the provider ARouter resolves for the class.
 */
package unnamed;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app's router: hands each call to ARouter.
 */
public final class RouterManager {
    private static final RouterManager INSTANCE = new RouterManager();

    static {
        // ARouter answers only once it is initialised with the application
        ARouter.init(com.blankj.utilcode.util.Utils.getApp());
    }

    private RouterManager() {
    }

    public static RouterManager getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    /**
     * getService, findService and navigation make the same call; each returns ARouter's provider
     * for that class.
     */
    public <T> T getService(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    public <T> T findService(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public <T> T navigation(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public Postcard build(Uri uri) {
        return ARouter.getInstance().build(uri);
    }

    /**
     * buildPath and route match build(String); buildUri matches build(Uri).
     */
    public Postcard buildPath(String path) {
        return ARouter.getInstance().build(path);
    }

    public Postcard buildUri(Uri uri) {
        return ARouter.getInstance().build(uri);
    }

    public Postcard route(String path) {
        return ARouter.getInstance().build(path);
    }
}
