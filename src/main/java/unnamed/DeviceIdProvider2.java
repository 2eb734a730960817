/*
 * Adds device identifiers to a JSON object: parse asks OaidHelper for an id map from the stored
 * context and, when one comes back, nests it under the key "oaid".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdProvider2 extends JsonConfig {
    public final Context context;
    public final PreferenceStore settings;

    public DeviceIdProvider2(Context context, PreferenceStore settings) {
        super(true, false);
        this.context = context;
        this.settings = settings;
    }

    @Override
    public boolean parse(JSONObject json) throws JSONException {
        SharedPreferences spf = settings.preferences;
        Map<String, String> ids = OaidHelper.getIdMap(context);
        // With no map, parse returns false and leaves json unchanged.
        if (ids != null) {
            json.put("oaid", new JSONObject(ids));
            return true;
        }
        return false;
    }
}
