/*
 * Reads settings from a content provider through ContentResolver call() requests to a fixed URI.
 * loadConfig makes four calls in turn: one for an enabled flag and three for strings. Each call
 * goes through queryProvider and then isSuccess, which counts a result bundle as successful only
 * when its integer status is 0.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class ProviderConfigReader extends BaseServiceConnection {
    private Uri providerUri = Uri.parse(ObfuscatedStrings.decode(118));

    public ProviderConfigReader(Context context) {
        super(context);
    }

    /**
     * On success reads the value key; a bundle that is not successful is read under a second key
     * instead, and null comes back only when there is no bundle at all.
     */
    private String queryString(String method, String arg) {
        Bundle result = queryProvider(method, arg);
        if (isSuccess(result)) {
            return result.getString(ObfuscatedStrings.decode(122));
        }
        if (result != null) {
            return result.getString(ObfuscatedStrings.decode(123));
        }
        return null;
    }

    /**
     * A missing status key defaults to -1, so it counts as failure.
     */
    private boolean isSuccess(Bundle bundle) {
        try {
            if (bundle != null) {
                int code = bundle.getInt(ObfuscatedStrings.decode(119), -1);
                return code == 0;
            }
        } catch (Throwable t) {
            // ignore
        }
        return false;
    }

    private Bundle queryProvider(String method, String arg) {
        Bundle result = null;
        try {
            // From API 17 an unstable client is used, so a crash in the provider process shows up
            // as an exception caught below instead of killing this process; close() exists only
            // from API 24, and release() is used before that.
            if (Build.VERSION.SDK_INT >= 17) {
                ContentProviderClient client =
                        context.getContentResolver()
                                .acquireUnstableContentProviderClient(providerUri);
                if (client != null) {
                    result = client.call(method, arg, null);
                    if (Build.VERSION.SDK_INT >= 24) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            } else if (Build.VERSION.SDK_INT >= 11) {
                result = context.getContentResolver()
                        .call(providerUri, method, arg, null);
            }
        } catch (Throwable t) {
            // Any failure is reported and gives null.
            ErrorLogger3.getInstance().report(t);
        }
        return result;
    }

    private boolean queryAdEnabled() {
        Bundle result = queryProvider(ObfuscatedStrings.decode(120), null);
        if (isSuccess(result)) {
            // A successful bundle without the flag counts as enabled; any failed query counts as
            // disabled.
            return result.getBoolean(ObfuscatedStrings.decode(121), true);
        }
        return false;
    }

    @Override
    public ProviderConfigResult loadConfig() {
        ProviderConfigResult config = new ProviderConfigResult();
        config.enabled = queryAdEnabled();
        config.appValue = queryString(ObfuscatedStrings.decode(102), queryArg);
        config.commonValue = queryString(ObfuscatedStrings.decode(100), null);
        config.appExtraValue = queryString(ObfuscatedStrings.decode(101), queryArg);
        return config;
    }
}
