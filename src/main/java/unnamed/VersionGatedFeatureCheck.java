/*
 * On KitKat and above, delegates to SdkVersionChecks.checkFeature with version N; below KitKat it
 * always reports supported.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public abstract class VersionGatedFeatureCheck implements SdkVersionChecks.FeatureCheckCallback {

    @Override
    public boolean isSupported(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return SdkVersionChecks.checkFeature(context, Build.VERSION_CODES.N);
        } else {
            return true;
        }
    }
}
