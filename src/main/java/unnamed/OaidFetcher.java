/*
 * Obtains the device OAID through MdidSdkHelper.InitSdk and reports the result to an OaidCallback.
 * The SDK's listener races a ten-second timer posted on the main looper. start posts the timer and
 * initialises the SDK; for the four listed init codes it cancels the timer and fails at once with
 * that code. The listener cancels the timer and reports either the OAID or failure 1008612. If the
 * timer fires first, it reports ERROR_CODE and clears the callback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class OaidFetcher {
    /**
     * The handler and timeoutRunnable are shared by start, the listener and onTimeout. Whichever
     * path cancels the timer nulls them, so the other paths skip the removal.
     */
    private Handler handler;
    private Runnable timeoutRunnable;
    public static final int SUCCESS_CODE = 200;
    public static final int ERROR_CODE = 500;
    private static final long TIMEOUT_MS = 10000;

    public interface OaidCallback {
        void onSuccess(@NonNull String oaid);

        void onFailure(int errorCode);
    }

    private OaidCallback callback;

    public OaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    private int initSdk(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean b, IdSupplier idSupplier) {
                // A null supplier, an unsupported device or an empty OAID all count as failure.
                if (idSupplier == null || !idSupplier.isSupported() || TextUtils.isEmpty(idSupplier.getOAID())) {
                    if (callback != null) {
                        if (handler != null) {
                            // The timer is cancelled before reporting so that onTimeout cannot
                            // report a second failure later.
                            handler.removeCallbacks(timeoutRunnable);
                            timeoutRunnable = null;
                            handler = null;
                        }
                        callback.onFailure(1008612);
                    }
                    return;
                }
                String oaid = idSupplier.getOAID();
                if (callback != null) {
                    if (handler != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        timeoutRunnable = null;
                        handler = null;
                    }
                    if (callback != null) {
                        callback.onSuccess(oaid);
                    }
                    LogUtils.loge(null, StringDecoder.decode("") + oaid);
                }
            }
        });
        return code;
    }

    /**
     * Runs on the main thread after TIMEOUT_MS unless cancelled. Nulling callback makes any later
     * listener result be ignored.
     */
    private void onTimeout() {
        if (callback == null) {
            return;
        }
        callback.onFailure(ERROR_CODE);
        LogUtils.loge(null, StringDecoder.decode(""));
        callback = null;
    }

    public void start(Context context) {
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(timeoutRunnable = () -> onTimeout(), TIMEOUT_MS);
        // The default used when initSdk throws, so an exception takes the immediate-failure path
        // below with this code.
        int code = 1008615;
        try {
            code = initSdk(context);
        } catch (Exception e) {
        }
        // Any code outside these four leaves the timer running and waits for the listener or the
        // timeout.
        switch (code) {
            case 1008611:
            case 1008612:
            case 1008613:
            case 1008615:
                if (callback != null) {
                    if (handler != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        timeoutRunnable = null;
                        handler = null;
                    }
                    LogUtils.loge(null, StringDecoder.decode(""));
                    callback.onFailure(code);
                }
                break;
            default:
                break;
        }
    }
}
