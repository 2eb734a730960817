/*
 * Sends a JSON request through a BaseRequestHelper's builder and delivers the outcome to one
 * callback as an Optional of a BaseModel subclass. buildParams fills a fresh JSONObject through
 * the caller's consumer, and request resolves the URL through the helper, attaches the params and
 * method, then sends. On success Gson parses the body into the requested class, which is then
 * flagged successful. A QuavafenServerError becomes a blank instance that carries the server's
 * error code and is flagged unsuccessful; any other failure becomes an empty Optional.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obraren.sceneadsdk.base.net.BaseModel;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;

import org.json.JSONObject;

/**
 * 接口请求类
 *
 */
public class ApiRequests {

    /**
     * With a null consumer the object is returned empty. If the consumer throws, the exception is
     * printed and the partly filled object is still returned, so the request carries whatever keys
     * were set before the failure.
     */
    private static JSONObject buildParams(@Nullable Consumer<JSONObject> paramsConsumer) {
        JSONObject params = new JSONObject();
        if (paramsConsumer == null) {
            return params;
        }
        try {
            paramsConsumer.accept(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * The tag argument is not passed to the builder. Each path through the two listeners below
     * calls callback exactly once.
     */
    public static <T extends BaseModel> void request(BaseRequestHelper request, Object tag, int method, String url, final Class<T> clazz, @Nullable Consumer<JSONObject> paramsConsumer, @NonNull final Consumer<Optional<T>> callback) {
        request.requestBuilder()
                .setUrl(request.getUrl(url))
                .setParams(buildParams(paramsConsumer))
                .setSuccessListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Gson gson = new GsonBuilder().create();
                            // If Gson throws, or returns null, setSuccess fails and the catch
                            // delivers an empty Optional instead.
                            BaseModel model = gson.fromJson(response.toString(), clazz);
                            model.setSuccess(true);
                            callback.accept(Optional.ofNullable(clazz.cast(model)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.accept(Optional.empty());
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error instanceof QuavafenServerError) {
                            try {
                                QuavafenServerError serverError = (QuavafenServerError) error;
                                // clazz.newInstance needs an accessible no-arg constructor. If it
                                // fails, the exception is printed and control falls through to the
                                // empty-Optional call below.
                                BaseModel baseModel = clazz.newInstance();
                                baseModel.setCode(serverError.getErrorCode());
                                baseModel.setSuccess(false);
                                callback.accept(Optional.ofNullable(clazz.cast(baseModel)));
                                return;
                            } catch (java.lang.InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached for any VolleyError other than QuavafenServerError, and whenever
                        // building the error model fails.
                        callback.accept(Optional.empty());
                    }
                })
                .setMethod(method)
                .build()
                .send();
    }

    public static <T> void requestLegacy(final Object tag, final String url, final Class<T> clazz, final Consumer<JSONObject> paramsConsumer, final Consumer<Optional<T>> callback) {
    }
}
