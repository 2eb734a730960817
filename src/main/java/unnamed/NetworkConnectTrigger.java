/*
 * A BaseTrigger that reacts to network connectivity broadcasts. register installs a
 * NetworkStateReceiver for one action, and the receiver calls the trigger's onConnected only when
 * the broadcast carries a NetworkInfo extra whose state is CONNECTED. canTrigger accepts a guide
 * response only when it is both enabled and allowed, and logs which check failed.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public final class NetworkConnectTrigger extends BaseTrigger {

    public NetworkConnectTrigger(@NonNull AdConfig config) {
        super(config);
    }

    @Override
    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        // Priority only orders delivery among receivers of ordered broadcasts.
        intentFilter.setPriority(1000);
        intentFilter.addAction(StringDecoder.decode(""));
        // Each call registers a new receiver and nothing here unregisters it, so calling register
        // twice gives two onConnected calls per broadcast.
        context.registerReceiver(new NetworkStateReceiver(this), intentFilter);
    }

    @Override
    public boolean canTrigger(GuideResponse guideResponse) {
        // The enabled check runs first, so a response that fails both checks logs only the first
        // reason.
        if (!guideResponse.isEnabled()) {
            LogUtils.logd(TAG, StringDecoder.decode(""));
            return false;
        }
        if (!guideResponse.isAllowed()) {
            LogUtils.logd(TAG, StringDecoder.decode(""));
            return false;
        }
        return true;
    }

    @Override
    public String getName() {
        return StringDecoder.decode("");
    }

    public static class NetworkStateReceiver extends BroadcastReceiver {

        private final BaseTrigger trigger;

        public NetworkStateReceiver(@NonNull BaseTrigger trigger) {
            this.trigger = trigger;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes every delivered broadcast to the SensorsData tracker before any filtering.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            if (!StringDecoder.decode("").equals(action)) {
                return;
            }
            Parcelable parcelable = intent.getParcelableExtra(StringDecoder.decode(""));
            // A missing extra is rejected here too, since null is never an instance of
            // NetworkInfo.
            if (!(parcelable instanceof NetworkInfo)) {
                return;
            }
            NetworkInfo networkInfo = (NetworkInfo) parcelable;
            NetworkInfo.State state = networkInfo.getState();
            // CONNECTING, DISCONNECTED and other states are ignored, so losing connectivity
            // triggers nothing.
            if (state == NetworkInfo.State.CONNECTED) {
                trigger.onConnected();
            }
        }
    }
}
