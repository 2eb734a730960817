/*
 * Queues events for reporting: reportEvent hands each content/extra pair to BackgroundExecutor,
 * which passes it through postEvent and sendEvent into the EventCacheManager for this context.
 * sendRequest separately sends a method-0 request to a given URL and only logs success.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * @description: 数据上报辅助类
 */
public class EventReporter2 extends BaseRequestHelper {

    public EventReporter2(Context context) {
        super(context);
    }

    private void postEvent(String content, JSONObject extra) {

        sendEvent(content, extra);
    }

    public void sendEvent(String content, JSONObject extra) {

        EventCacheManager.getInstance(mContext).addEvent(content, extra);
    }

    /**
     * 上报事件
     */
    public void reportEvent(final String content, final JSONObject extra) {
        // Queuing runs off the calling thread, so reportEvent returns before the event is cached.
        BackgroundExecutor.execute(() -> {
            final String temp = content;
            postEvent(temp, extra);
        });
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    public void sendRequest(String content) {
        requestBuilder()
                .setUrl(content)
                .setMethod(0)
                .setParams(null)
                .setSuccessListener(response -> LogUtils.logi(null, StringDecoder.decode("")))
                .build()
                .send();
    }
}
