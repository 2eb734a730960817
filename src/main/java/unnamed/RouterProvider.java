/*
 * Creates the notification provider lazily on first request and keeps that one instance for the
 * life of the process.
 */
package unnamed;

import com.lorvaria.base.router.main.INotificationProvider;

/**
 * The modules' services, each found once and kept: the notification provider is the one the
 * notification module declares at /notification/provider/ModuleServiceImp.
 */
public final class RouterProvider {

    private static final RouterProvider INSTANCE = new RouterProvider();

    private INotificationProvider notificationProvider;

    private RouterProvider() {
    }

    public static RouterProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so concurrent first calls create only one provider; init runs before the field
     * is set, so no caller gets it uninitialised.
     */
    public synchronized INotificationProvider getNotificationProvider() {
        if (notificationProvider == null) {
            // The provider is constructed directly here instead of being looked up through the
            // router.
            NotificationModuleServiceImpl provider = new NotificationModuleServiceImpl();
            provider.init(AppContext.get());
            notificationProvider = provider;
        }
        return notificationProvider;
    }
}
