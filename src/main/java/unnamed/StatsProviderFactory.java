/*
 * Picks a stats provider based on the platform API level.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class StatsProviderFactory {

    public static StatsProvider createProvider(Context context) {
        int sdkVersion = Build.VERSION.SDK_INT ;
        // Below API 24, Nougat, the legacy provider is used; from Nougat on, the newer one is
        // used.
        if(sdkVersion < Build.VERSION_CODES.N) {
            return new LegacyStatsProvider(context);
        }else {
            return new NougatStatsProvider(context);
        }
    }
}
