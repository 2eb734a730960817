/*
 * Holds constants only. APP_ID, as a compile-time constant, is inlined into the classes that read
 * it.
 */
package unnamed;

/**
 * The app's fixed identity towards its servers.
 */
public final class AppConfig {

    /** The product id the servers know this app by; no id is named anywhere in the code, so 0. */
    public static final int APP_ID = 0;

    private AppConfig() {
    }
}
