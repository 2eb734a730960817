/*
 * Runs on the main thread and uses fastjson to convert the org.json response into the type the
 * callback class declares, then calls onSuccess.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;

/**
 * 解析响应并回调成功结果
 */
public class SuccessRunnable implements Runnable {
    public final SuccessDispatcher dispatcher;
    public final org.json.JSONObject response;

    public SuccessRunnable(SuccessDispatcher dispatcher, org.json.JSONObject response) {
        this.dispatcher = dispatcher;
        this.response = response;
    }

    @Override
    public void run() {
        if(dispatcher.callback != null) {
            try {
                // Reads the type argument from the callback class's first generic interface, so a
                // class implementing RequestCallback<Foo> yields Foo; the cast fails for a lambda
                // or a raw interface.
                ParameterizedType type = (ParameterizedType) dispatcher.callback.getClass().getGenericInterfaces()[0];
                dispatcher.callback.onSuccess((ResponseData)JSON.parseObject(response.toString(), type.getActualTypeArguments()[0]));
            } catch (Exception e) {
                // Any failure above, including a cast or parse error, falls back to parsing into
                // plain ResponseData.
                dispatcher.callback.onSuccess(JSON.parseObject(response.toString(), ResponseData.class));
            }
        }
    }
}
