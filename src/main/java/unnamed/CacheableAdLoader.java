/*
 * Base ad loader that declares cache support and gives subclasses helpers for parsing and
 * formatting the position id and for reporting show failures. If the position id fails to parse or
 * parses to zero, getPositionIdAsLong moves loading to the next source, records a load-failure
 * stat, logs it and returns 0. notifyShowFailed logs and records the failure, then notifies the
 * listener. When the listener is a proxy, it reaches through to the proxy's source listener.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public abstract class CacheableAdLoader extends AdLoader {

    public CacheableAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String mAppKey) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, mAppKey);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @SuppressWarnings("WeakerAccess")
    public long getPositionIdAsLong() {
        // Stays 0 when parsing throws, so an unparsable id and a literal "0" take the same failure
        // branch below.
        long positionIdLong = 0;
        try {
            positionIdLong = Long.parseLong(positionId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Callers get 0 back and must not treat it as a real id. loadNext has already been
        // triggered by the time they see it.
        if (positionIdLong == 0) {
            String error = String.format(StringCodec.decode(""), positionId);
            loadNext();
            loadFailStat(error);
            LogUtils.loge(AD_LOG_TAG, error);
        }
        return positionIdLong;
    }

    @SuppressWarnings("WeakerAccess")
    public String getFormattedPositionId() {
        // Wraps the raw position id between two fixed decoded strings. There is no numeric check
        // here, unlike getPositionIdAsLong.
        return StringCodec.decode("") + positionId + StringCodec.decode("");
    }

    /**
     * 展示失败时调用，记录并通知监听者
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    public void notifyShowFailed(int errorCode, String errorMsg) {
        // The failure text is the numeric code and the message joined by a fixed separator. It is
        // used for both the log line and the stat.
        String error = errorCode + StringCodec.decode("") + errorMsg;

        LogUtils.logi(AD_LOG_TAG, getClass().getSimpleName() + StringCodec.decode("") + error);

        showFailStat(error);

        // Both lookups must succeed. If either forName throws, at least one stays null, the proxy
        // branch is skipped, and the outer listener is called directly.
        Class<?> adListener2Class = null;
        Class<?> adListenerProxyClass = null;
        try {
            adListener2Class = Class.forName(StringCodec.decode(""));
            adListenerProxyClass = Class.forName(StringCodec.decode(""));
        } catch (ClassNotFoundException ignore) {
            LogUtils.loge(null, StringCodec.decode(""));
        }

        boolean hasListenerClasses = adListener2Class != null && adListenerProxyClass != null;
        if (hasListenerClasses && adListener instanceof IAdListenerProxy) {
            IAdListener sourceListener = ((IAdListenerProxy) adListener).getSourceListener();
            // A source listener that implements IAdListener2 receives the code and message as an
            // ErrorInfo. Plain listeners get only the no-argument callback, and a null source
            // listener gets nothing.
            if (sourceListener instanceof IAdListener2) {
                ((IAdListener2) sourceListener).onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
            } else if (sourceListener != null) {
                sourceListener.onAdShowFailed();
            }
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

}
