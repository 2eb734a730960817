/*
 * Maps a sky type to a drawable resource id; as written, every type maps to the cloud icon.
 */
package unnamed;

import com.lorvaria.cleaner.R;

/**
 * The icon for a weather sky type.
 */
public final class WeatherIconProvider {

    private WeatherIconProvider() {
    }

    public static int getWeatherIconRes(String skyconType) {
        return R.drawable.ic_weather_cloud;
    }
}
