/*
 * Builds a BroadcastReceiver that turns two package broadcast actions into PackageListener
 * callbacks. onReceive splits the intent's data string on a decoded separator to find the package
 * name. The intent's action then selects onPackageAdded or onPackageRemoved. Other actions, and a
 * null listener, produce no callback.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PackageReceiver {

    /**
     * 创建广播接收器，context 不为空时完成注册
     * @return Broadcast
     */
    public static BroadcastReceiver registerPackageReceiver(@Nullable Context context, @Nullable PackageListener listener) {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

                String data = intent.getDataString();
                String[] packageNames = null;

                if (data != null && !data.isEmpty()) {
                    packageNames = data.split(StringDecoder.decode(""));
                }
                // 拆分结果不是两段时回调原始数据
                String packageName = data;
                // Exactly two parts yields the second part, so "a<sep>b" gives b. A null or empty
                // data string, or one that splits into one or three parts, passes the raw data,
                // null staying null.
                if (packageNames != null && packageNames.length == 2) {
                    packageName = packageNames[1];
                }

                if (StringDecoder.decode("").equals(intent.getAction())) {
                    if (listener != null) {
                        listener.onPackageAdded(packageName);
                    }
                } else if (StringDecoder.decode("").equals(intent.getAction())) {
                    if (listener != null) {
                        listener.onPackageRemoved(packageName);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addDataScheme(StringDecoder.decode(""));
        // With a null context nothing is registered, but the receiver is still returned so the
        // caller can register it; nothing here unregisters it.
        if (context != null) {
            context.registerReceiver(broadcastReceiver, intentFilter);
        }
        return broadcastReceiver;
    }

    public interface PackageListener {

       void onPackageAdded(@Nullable String packageName);

       void onPackageRemoved(@Nullable String packageName);

    }

}
