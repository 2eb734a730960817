/*
 * Lazy singleton holding the application context. fetch reports a failure to the callback when its
 * decoded URL is empty. refresh calls fetch with a callback that ignores both success and failure.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.tool.network.response.IResponse;

/**
 * 从服务端获取统计公共属性。服务地址为隐藏值（空），没有地址时回调失败。
 */
public class PropertyFetcher {

    private static volatile PropertyFetcher instance;

    private final Context context;

    private PropertyFetcher(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field creates one instance even when first calls
     * race; later calls ignore their context.
     */
    public static PropertyFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (PropertyFetcher.class) {
                if (instance == null) {
                    // Only the application context is kept, so the singleton holds no activity.
                    instance = new PropertyFetcher(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void fetch(IResponse<com.alibaba.fastjson.JSONObject> callback) {
        String url = StringDecoder.decode("");
        if (TextUtils.isEmpty(url)) {
            callback.onFailure(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    public void refresh() {
        fetch(new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject response) {
            }

            @Override
            public void onFailure(String code, String error) {
            }
        });
    }
}
