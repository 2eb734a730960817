/*
 * Abstract base for configs filled from a JSONObject by a subclass's parse, which may throw
 * JSONException. All four flags are public and mutable; valid is never set here, and the
 * two-argument constructor leaves enabled false.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonConfig {

    public boolean cacheable;
    public boolean retryable;
    public boolean enabled;
    public boolean valid;

    public JsonConfig( boolean cacheable,  boolean retryable) {
        this.cacheable = cacheable;
        this.retryable = retryable;
        this.enabled = false;
    }

    public JsonConfig( boolean cacheable,  boolean retryable,  boolean enabled) {
        this.cacheable = cacheable;
        this.retryable = retryable;
        this.enabled = enabled;
    }

    public abstract  boolean parse(JSONObject json) throws JSONException;
}
