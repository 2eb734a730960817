/*
 * Static shortcut to RouterManager.getService, so callers need not fetch the router singleton
 * first.
 */
package unnamed;

/**
 * Finds the service modules (ARouter providers) by their interface.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static <T> T getService(Class<? extends T> service) {
        return RouterManager.getInstance().getService(service);
    }
}
