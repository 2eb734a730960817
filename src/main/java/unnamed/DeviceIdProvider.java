/*
 * Supplies four identifiers by querying a content provider, caching each in a CachedId that holds
 * a value and an expiry time. Each public getter is synchronized and calls queryProvider, which
 * returns the cached value while it is unexpired and otherwise queries the provider and stores the
 * value and expiry read from the returned row. A separate ad-tracking entry is refreshed by
 * isTrackingLimited. When the row carries a status column not equal to 1000, a broadcast receiver
 * is registered once; it expires one named entry's cache when a matching broadcast arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;

public class DeviceIdProvider extends BaseServiceConnection {
    private BroadcastReceiver resetReceiver;
    /**
     * Each entry's key is sent as the query's selection argument. expiresAt starts at 0, so the
     * first lookup for every entry queries the provider.
     */
    private CachedId oaidEntry = new CachedId(ObfuscatedStrings.decode(71));
    private CachedId vaidEntry = new CachedId(ObfuscatedStrings.decode(69));
    private CachedId aaidEntry = new CachedId(ObfuscatedStrings.decode(70));
    private CachedId udidEntry = new CachedId(ObfuscatedStrings.decode(75));
    /**
     * Read only through isTrackingLimited, where the value "0" means tracking is limited.
     */
    private CachedId adTrackingEntry = new CachedId(ObfuscatedStrings.decode(125));

    public DeviceIdProvider(Context ctx) {
        super(ctx);
    }

    public static CachedId getOaidEntry(DeviceIdProvider provider) {
        return provider.oaidEntry;
    }

    /**
     * Returns null for a null entry, and the cached value when forceUpdate is false and the entry
     * is unexpired. Otherwise it queries and stores the value. With forceUpdate true, only the
     * value is updated and the expiry and status steps are skipped. isTrackingLimited uses that
     * mode, which stops the status branch from calling back into isTrackingLimited.
     */
    private String queryProvider(Context context, CachedId cid, boolean forceUpdate) {
        if (cid == null) {
            return null;
        } else if (!forceUpdate && cid.isValid()) {
            return CachedId.valueOf(cid);
        } else {
            Uri uri = Uri.parse(ObfuscatedStrings.decode(124));
            try {
                String columnName = ObfuscatedStrings.decode(126);
                // The key is the only selection argument; the projection, selection and sort order
                // are null.
                Cursor cursor = context.getContentResolver().query(uri, null, null, new String[] {CachedId.keyOf(cid)}, null);
                if (cursor != null) {
                    // Only the first row of the cursor is read.
                    cursor.moveToFirst();
                    String value = null;
                    int index = cursor.getColumnIndex(columnName);
                    // If the value column is absent, the cached value is left untouched and null
                    // is returned.
                    if (index >= 0) {
                        value = cursor.getString(index);
                        cid.setValue(value);
                    }
                    // The expiry column is applied only on normal lookups; index is reassigned
                    // inside the condition.
                    if (!forceUpdate && (index = cursor.getColumnIndex(ObfuscatedStrings.decode(130))) >= 0) {
                        cid.setExpiresAt(cursor.getLong(index));
                    }
                    // A status other than 1000 registers the reset receiver.
                    // isTrackingLimited(false) queries only if no ad-tracking value is cached yet,
                    // and if it reports not limited, a forced query refreshes the value.
                    if (!forceUpdate && (index = cursor.getColumnIndex(ObfuscatedStrings.decode(119))) >= 0 && (1000 != cursor.getInt(index))) {
                        registerResetReceiver();
                        if (!isTrackingLimited(false)) {
                            isTrackingLimited(true);
                        }
                    }
                    cursor.close();
                    return value;
                } else {
                    // With no cursor, a forced query stores "1". isTrackingLimited reads that as
                    // not limited and no longer re-queries, because the value is then non-null.
                    if (forceUpdate) {
                        cid.setValue("1");
                    }
                    // If the cached flag reports limited, it is re-queried with force.
                    if (isTrackingLimited(false)) {
                        isTrackingLimited(true);
                    }
                }
            } catch (Throwable ex) {
                // Any throwable is logged through ErrorLogger3 and yields null; fields already set
                // on the entry before the failure keep their new values.
                ErrorLogger3.getInstance().log(ex);
                return null;
            }
            return null;
        }
    }

    /**
     * Returns true only when the ad-tracking value is "0". When forced, or when no value is
     * cached, it queries with forceUpdate true; otherwise it reads the cache without querying.
     * Example: a cached "1" gives false with no query.
     */
    private boolean isTrackingLimited(boolean forceUpdate) {
        boolean isLimited = false;
        if (forceUpdate || (adTrackingEntry != null && adTrackingEntry.getValue() == null)) {
            String adTracking = queryProvider(context, adTrackingEntry, true);
            if (adTracking != null) {
                isLimited = "0".equals(adTracking);
            }
        }else if(adTrackingEntry != null) {
            String adTracking = adTrackingEntry.getValue();
            if(adTracking != null) {
                if(adTracking.equals("0")) {
                    isLimited = true;
                }
            }
        }
        return isLimited;
    }

    public static CachedId getVaidEntry(DeviceIdProvider provider) {
        return provider.vaidEntry;
    }

    public static CachedId getAaidEntry(DeviceIdProvider provider) {
        return provider.aaidEntry;
    }

    public static CachedId getUdidEntry(DeviceIdProvider provider) {
        return provider.udidEntry;
    }

    /**
     * The receiver is created and registered at most once per instance. resetReceiver is assigned
     * before registerReceiver, so a failed registration is not retried, and every failure is
     * swallowed.
     */
    private void registerResetReceiver() {
        try {
            String broadcastName = ObfuscatedStrings.decode(131);
            if (resetReceiver == null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(broadcastName);
                resetReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // The imported analytics helper is told about each broadcast before any
                        // other handling.
                        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                        if(context == null || intent == null) {
                            return;
                        }
                        try {
                            boolean needToClear = false;
                            String key = ObfuscatedStrings.decode(127);
                            // Only action code 2 with a package list containing this app's package
                            // leads to a reset; any other action or a missing list does nothing.
                            int action = intent.getIntExtra(key, 0);
                            if (2 == action) {
                                key = ObfuscatedStrings.decode(128);
                                ArrayList<String> apps = intent.getStringArrayListExtra(key);
                                if (apps != null) {
                                    needToClear = apps.contains(context.getPackageName());
                                }
                            }
                            if (needToClear) {
                                key = ObfuscatedStrings.decode(129);
                                String diType = intent.getStringExtra(key);
                                // Without a type extra, nothing is expired.
                                if (diType == null) {
                                    return;
                                }
                                String oaid = ObfuscatedStrings.decode(71);
                                String vaid = ObfuscatedStrings.decode(69);
                                String aaid = ObfuscatedStrings.decode(70);
                                String udid = ObfuscatedStrings.decode(75);
                                // Setting expiry to 0 makes isValid false, so the next getter call
                                // for that entry queries again. The old value stays cached until
                                // then, and an unmatched type changes nothing.
                                if (diType.equals(oaid)) {
                                    getOaidEntry(DeviceIdProvider.this).setExpiresAt(0);
                                } else if (diType.equals(vaid)) {
                                    getVaidEntry(DeviceIdProvider.this).setExpiresAt(0);
                                } else if (diType.equals(aaid)) {
                                    getAaidEntry(DeviceIdProvider.this).setExpiresAt(0);
                                } else if (diType.equals(udid)) {
                                    getUdidEntry(DeviceIdProvider.this).setExpiresAt(0);
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                };
                String broadcastPermission = ObfuscatedStrings.decode(132);
                // Only senders holding the decoded permission can reach the receiver; a null
                // handler means onReceive runs on the main thread.
                context.registerReceiver(resetReceiver, intentFilter, broadcastPermission, null);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Uses the application context. All four getters lock the same instance, so their cache reads
     * and writes do not interleave.
     */
    @Override
    public synchronized String getUdid() {
        if (context == null) {
            return null;
        }
        return queryProvider(context.getApplicationContext(), udidEntry, false);
    }

    /**
     * Same flow as getUdid, for the vaid entry.
     */
    @Override
    public synchronized String getVaid() {
        if (context == null) {
            return null;
        }
        return queryProvider(context.getApplicationContext(), vaidEntry, false);
    }

    /**
     * Same flow as getUdid, for the oaid entry.
     */
    @Override
    public synchronized String getOaid() {
        if (context == null) {
            return null;
        }
        return queryProvider(context.getApplicationContext(), oaidEntry, false);
    }

    /**
     * Same flow as getUdid, for the aaid entry.
     */
    @Override
    public synchronized String getAaid() {
        if (context == null) {
            return null;
        }
        return queryProvider(context.getApplicationContext(), aaidEntry, false);
    }

    /**
     * One cached identifier: the provider lookup key, the last value read, and an expiry in epoch
     * milliseconds.
     */
    public static class CachedId {
        private String key;
        private String value;
        private long expiresAt;

        public CachedId(String key) {
            this.key = key;
        }

        // cached value is still usable while the expiry time lies in the future
        public boolean isValid() {
            return expiresAt > System.currentTimeMillis();
        }

        public String getValue() {
            return value;
        }

        public void setExpiresAt(long expiresAt) {
            this.expiresAt = expiresAt;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Static field accessors used by queryProvider to read the cached value and the lookup
         * key.
         */
        public static String valueOf(CachedId cid) {
            return cid.value;
        }

        public static String keyOf(CachedId cid) {
            return cid.key;
        }
    }
}
