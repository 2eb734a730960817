/*
 * Immutable record of one permission request: the name, whether it was granted, and whether a
 * rationale should show.
 */
package unnamed;

/**
 * The answer to one runtime permission request.
 */
public class PermissionResult {
    /**
     * The permission string as requested.
     */
    public final String name;
    public final boolean granted;
    /** Denied, and the system would still show the request again. */
    public final boolean shouldShowRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
