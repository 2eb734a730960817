/*
 * A process-wide singleton that supplies the OAID to SceneAdSdk.oaid, keeping the value and two
 * flags in a PrefsStore for later launches. fetch applies a cached OAID at once and refreshes it
 * in the background. With no cache, after a recorded timeout it only retries in the background;
 * otherwise it starts a timed OaidFetcher. That fetcher's result is reported as an analytics event
 * at most once and, on success, applied with the caller's runnable. The static requestStartTime
 * marks a timed fetch in flight, and reportResult resets it.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile OaidManager instance;
    private PrefsStore prefs;
    /**
     * Persisted, so the analytics event is sent at most once for as long as the store survives.
     */
    private boolean reported;
    /**
     * Set when a timed fetch timed out while the network looked available. From then on fetch
     * skips the timed path.
     */
    private boolean networkFailed;
    private String oaid;
    /**
     * Never reset, so requestOaid starts at most one background refresh per instance.
     */
    private boolean requesting = false;
    /**
     * -1 means no timed fetch is in flight. The field is static, so all instances share it.
     */
    public static long requestStartTime = -1;

    /**
     * Only the first caller's context is used to build the store; later contexts are ignored.
     */
    public static OaidManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager(context);
                }
            }
        }
        return instance;
    }

    public OaidManager(Context context) {
        this.prefs = new PrefsStore(context, StringDecoder.decode(""));
        this.oaid = this.prefs.getString(StringDecoder.decode(""));
        this.reported = this.prefs.getBoolean(StringDecoder.decode(""), false);
        this.networkFailed = this.prefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * Steps run in this order: pass the OAID to the SDK, run the caller's callback if it is
     * non-null, persist the value, then call scheduleHandle(3).
     */
    private void applyOaid(String oaid, Runnable callback) {
        SceneAdSdk.oaid(oaid);
        if (callback != null) {
            callback.run();
        }
        prefs.putString(StringDecoder.decode(""), oaid);
        StatisticsManager.getInstance().scheduleHandle(3);
    }

    // Refreshes the stored OAID in the background, at most once per instance.
    private void requestOaid(Context context) {
        if (requesting) return;
        requesting = true;
        new OaidFetcher(
                new OaidFetcher.OaidCallback() {
                    @Override
                    public void onSuccess(@NonNull String result) {
                        // A background result updates the SDK, the field and the store, but it
                        // neither runs the caller's runnable nor reports an event. Failures are
                        // ignored.
                        SceneAdSdk.oaid(result);
                        oaid = result;
                        prefs.putString(StringDecoder.decode(""), result);
                    }

                    @Override
                    public void onFailure(int errorCode) {}
                }
        ).start(context);
    }

    private void reportResult(Context context, int resultCode, String oaid) {
        // SystemClock.elapsedRealtime is monotonic. Example: a start at 5,000 ms and a result at
        // 7,300 ms give a duration of 2,300.
        long duration = SystemClock.elapsedRealtime() - requestStartTime;
        LogUtils.logw(null, StringDecoder.decode("") + duration + StringDecoder.decode("") + resultCode + StringDecoder.decode("") + oaid);
        // This is reset before the reported check, so a later fetch can start a new timed request
        // even after the event has been sent.
        requestStartTime = -1;
        if (reported) {
            return;
        }
        JSONObject param = new JSONObject();
        try {
            param.put(StringDecoder.decode(""), duration);
            // Records success as a boolean. On failure, the switch maps the known codes to a bug
            // type; any other code keeps the default decoded value.
            param.put(StringDecoder.decode(""), resultCode == OaidFetcher.SUCCESS_CODE);
            if (resultCode != OaidFetcher.SUCCESS_CODE) {
                String bugType = StringDecoder.decode("");
                switch (resultCode) {
                    case 1008611: {
                        bugType = StringDecoder.decode("");
                        break;
                    }
                    case 1008612: {
                        bugType = StringDecoder.decode("");
                        break;
                    }
                    case 1008613: {
                        bugType = StringDecoder.decode("");
                        break;
                    }
                    case 1008615: {
                        bugType = StringDecoder.decode("");
                        break;
                    }
                    case OaidFetcher.ERROR_CODE: {
                        bugType = StringDecoder.decode("");
                        break;
                    }
                }
                param.put(StringDecoder.decode(""), bugType);
            } else {
                param.put(StringDecoder.decode(""), oaid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().trackWithProperties(StringDecoder.decode(""), param);
        prefs.putBoolean(StringDecoder.decode(""), true);
        reported = true;
        // Only a timeout while Machine.isNetworkOK returns true sets networkFailed, which sends
        // later fetches down the background-only path.
        if (resultCode == OaidFetcher.ERROR_CODE && Machine.isNetworkOK(context)) {
            networkFailed = true;
            prefs.putBoolean(StringDecoder.decode(""), true);
        }
    }

    public void fetch(Context context, Runnable runnable) {
        // A cached OAID is applied at once and refreshed in the background.
        if (!TextUtils.isEmpty(oaid)) {
            LogUtils.logw(null, StringDecoder.decode("") + oaid);
            applyOaid(oaid, runnable);
            // The runnable has already run with the cached value. The refresh only updates the SDK
            // and the store.
            requestOaid(context);
            return;
        }
        // On this path the caller's runnable is never run. scheduleHandle(4) is called, as in the
        // failure callback below, and a background attempt starts.
        if (networkFailed) {
            LogUtils.logw(null, StringDecoder.decode(""));
            StatisticsManager.getInstance().scheduleHandle(4);
            requestOaid(context);
            return;
        }
        // A request is already running.
        if (requestStartTime != -1) {
            // A second caller's runnable is dropped while a timed request is in flight.
            return;
        }
        requestStartTime = SystemClock.elapsedRealtime();
        new OaidFetcher(
                new OaidFetcher.OaidCallback() {
                    @Override
                    public void onSuccess(@NonNull String oaid) {
                        // The result is reported before it is applied, so the measured duration
                        // ends when the fetcher delivers it.
                        reportResult(context, OaidFetcher.SUCCESS_CODE, oaid);
                        applyOaid(oaid, runnable);
                    }

                    @Override
                    public void onFailure(int onFailure) {
                        // Failure is reported with an empty OAID, and the caller's runnable is not
                        // run.
                        reportResult(context, onFailure, "");
                        StatisticsManager.getInstance().scheduleHandle(4);
                    }
                }
        ).start(context);
    }
}
