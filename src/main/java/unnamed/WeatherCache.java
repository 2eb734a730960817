/*
 * Reads the weather JSON string stored in the private preferences file weather_cache, and turns a
 * missing location into an empty string.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.lorvaria.base.CommonApp;

/**
 * The last weather answer (JSON) kept for the resident notification.
 */
public final class WeatherCache {

    private static final String FILE = "weather_cache";

    private WeatherCache() {
    }

    public static String loadWeatherJson() {
        // Answers an empty string instead of null when nothing was stored, so callers test for
        // emptiness.
        return CommonApp.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).getString("weather_json", "");
    }

    /** The place shown above the weather: the given city, or nothing when none is known. */
    public static String getLocationName(String location) {
        // TextUtils.isEmpty covers both null and empty input, so both come back as an empty
        // string.
        return TextUtils.isEmpty(location) ? "" : location;
    }
}
