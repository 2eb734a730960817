/*
 * Builds activity PendingIntents for notification taps. The four public methods each pick a target
 * class name and share create, which sets the extras and wraps the intent. The PushAutoTrackHelper
 * calls around PendingIntent.getActivity pass it the same context, request code, intent and flags.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * Taps of the notification module's notifications: each opens the screen of its /boost route
 * (boost, junk clean, CPU cooler, power saving) with where it came from and the notification id.
 */
public final class PendingIntentFactory {

    /**
     * Targets are named by string, so a renamed or moved activity is not caught at compile time.
     */
    private static final String BOOST = "com.lorvaria.cleaner.module.home.boost.BoostActivity";
    private static final String CLEAN = "com.lorvaria.cleaner.module.home.junkclean.JunkCleanActivity";
    private static final String CPU = "com.lorvaria.cleaner.module.home.boost.CPUCoolerActivity";
    private static final String BATTERY = "com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving.NewPowerSavingActivity";

    private PendingIntentFactory() {
    }

    public static PendingIntent createBoostIntent(Context context, String from, int notifyID, int requestCode) {
        return create(context, BOOST, from, notifyID, requestCode);
    }

    public static PendingIntent createCleanIntent(Context context, String from, int notifyID, int requestCode) {
        return create(context, CLEAN, from, notifyID, requestCode);
    }

    public static PendingIntent createCpuIntent(Context context, String from, int notifyID, int requestCode) {
        return create(context, CPU, from, notifyID, requestCode);
    }

    public static PendingIntent createBatteryIntent(Context context, String from, int notifyID, int requestCode) {
        return create(context, BATTERY, from, notifyID, requestCode);
    }

    private static PendingIntent create(Context context, String activity, String from, int notifyID, int requestCode) {
        Intent intent = new Intent();
        // setClassName with the context's package targets these classes inside this app.
        intent.setClassName(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", from);
        // Every tap intent carries isAuto true; from and notifyID come from the caller.
        intent.putExtra("isAuto", true);
        intent.putExtra("notifyID", notifyID);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // PendingIntents with the same component and requestCode are one system entry, because
        // extras are not compared. FLAG_UPDATE_CURRENT replaces that entry's extras, so two live
        // notifications need different requestCodes to keep their own from and notifyID.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }
}
