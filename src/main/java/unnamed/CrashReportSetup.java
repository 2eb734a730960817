package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.tool.statistics.R;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

public class CrashReportSetup implements SharedPreferences.OnSharedPreferenceChangeListener {

    // Log tag
    public static final String LOG_TAG = StringDecoder.decode("");

    // Keys for Notification arguments.
    // The notification icon.
    public static final String KEY_NOTIFY_ICON = StringDecoder.decode("");
    // Notification ticker text.
    public static final String KEY_NOTIFY_TICKER = StringDecoder.decode("");
    // Notification title text.
    public static final String KEY_NOTIFY_TITLE = StringDecoder.decode("");
    // Notification text.
    public static final String KEY_NOTIFY_TEXT = StringDecoder.decode("");

    // Keys for Dialog arguments.
    // Dialog icon.
    public static final String KEY_DIALOG_ICON = StringDecoder.decode("");
    // Dialog title text.
    public static final String KEY_DIALOG_TITLE = StringDecoder.decode("");
    // Dialog text.
    public static final String KEY_DIALOG_TEXT = StringDecoder.decode("");

    public static final String KEY_SECONDARY = StringDecoder.decode("");
    public static final String KEY_TERTIARY = StringDecoder.decode("");
    public static final String KEY_AUX = StringDecoder.decode("");

    private static final String prefKeyEnabled = StringDecoder.decode("");

    private Context context = null;
    public SharedPreferences preferences = null;

    public static void start(Context context) {
        new CrashReportSetup().init(context);
    }

    /**
     * Configures the crash handler and sends pending reports
     */
    private void configure() {
        AppLog.debug(LOG_TAG, StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.setReportUri(getReportUri());
        crashHandler.setInteractionMode(getInteractionMode());
        crashHandler.setResourceBundle(buildResourceBundle());
        crashHandler.init(context.getApplicationContext());

        crashHandler.sendPendingReports();

    }

    /**
     * You can customize crash report resources here
     *
     * @return Resources that used to customize crash report layout
     */
    public Bundle buildResourceBundle() {
        Bundle resourceBundle = new Bundle();
        // Set resource bundle for Notification layouts
        resourceBundle.putInt(KEY_NOTIFY_ICON, android.R.drawable.stat_notify_error);
        resourceBundle.putInt(KEY_NOTIFY_TICKER, R.string.crash_notif_ticker_text);
        resourceBundle.putInt(KEY_NOTIFY_TITLE, R.string.crash_notif_title);
        resourceBundle.putInt(KEY_NOTIFY_TEXT, R.string.crash_notif_text);
        // Set resource bundle for Dialog layouts
        resourceBundle.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        resourceBundle.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        resourceBundle.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        return resourceBundle;
    }

    /**
     * URL of the crash report server
     *
     * @return URL of the crash report server
     */
    public String getReportUrl() {
        return StringDecoder.decode("");
    }

    public Uri getReportUri() {
        return Uri.parse(StringDecoder.decode("") + getReportUrl() +
                StringDecoder.decode(""));
    }

    /**
     * How crash reports are presented to the user
     *
     * @return Interaction mode
     */
    public ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (prefKeyEnabled.equals(key)) {
            Boolean isEnabled = false;
            try {
                isEnabled = preferences.getBoolean(prefKeyEnabled, true);
            } catch (Exception e) {
                // just ignore that
            }
            if (isEnabled) {
                configure();
            } else {
                CrashHandler.getInstance().restoreDefaultHandler();
            }
        }
    }

    private void init(Context context) {
        this.context = context;

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.registerOnSharedPreferenceChangeListener(this);
        // Enable/disable crash report based on preference
        boolean isEnabled = false;
        try {
            isEnabled = preferences.getBoolean(prefKeyEnabled, true);
        } catch (Exception e) {
            // just ignore that
        }
        if (isEnabled) {
            configure();
        } else {
            AppLog.debug(LOG_TAG, StringDecoder.decode("") + this.context.getPackageName() + StringDecoder.decode(""));
        }
    }
}
