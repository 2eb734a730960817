// Stand-in for DSBridge's DWebView (wendu.dsbridge, not served on Central): a WebView that hands a page's calls to the Java objects added with addJavascriptObject and their replies back to the page.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.JsCallback;

public class DWebView extends WebView {
    /** The name under which the page's script finds the bridge. */
    public static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Only this bridge object is added; the real DWebView also registers internal methods
        // under the _dsb namespace, which this stub lacks, so page calls to them get the error
        // result.
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Adds a Java object whose @JavascriptInterface methods the page may call as namespace.method. */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /** Calls a function of the page with the given arguments. */
    public void callHandler(String method, Object[] args) {
        JSONArray array = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                array.put(arg);
            }
        }
        // Runs the named page function directly, while the real DWebView hands the call to the
        // page's dsBridge script, which looks up handlers registered there and can return a value
        // through a callback.
        evaluate(method + ".apply(null," + array + ")");
    }

    private void evaluate(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    private static String result(int code, Object data) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", code);
            ret.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException ignored) {
        }
        return ret.toString();
    }

    /** The bridge object the page's script calls: call("namespace.method", "{data:..., _dscbstub:...}"). */
    public class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            String namespace = "";
            int dot = methodName.lastIndexOf('.');
            if (dot >= 0) {
                namespace = methodName.substring(0, dot);
                methodName = methodName.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                return result(-1, "no Java object for namespace " + namespace);
            }
            JSONObject data = null;
            String callbackName = null;
            try {
                JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
                // Data that is not a JSON object gives null here, and methods are looked up with
                // JSONObject parameters, whereas the real library passes the data value as an
                // Object.
                data = args.optJSONObject("data");
                callbackName = args.optString("_dscbstub", null);
            } catch (JSONException e) {
                return result(-1, "arguments are no JSON: " + argStr);
            }
            Method method = null;
            boolean async = false;
            if (callbackName != null) {
                method = find(target.getClass(), methodName, JSONObject.class, JsCallback.class);
                async = method != null;
            }
            if (method == null) {
                method = find(target.getClass(), methodName, JSONObject.class);
            }
            if (method == null || !method.isAnnotationPresent(JavascriptInterface.class)) {
                return result(-1, "no @JavascriptInterface method " + methodName + " on " + namespace);
            }
            try {
                if (async) {
                    final String cb = callbackName;
                    method.invoke(target, data, new JsCallback() {
                        @Override
                        public void reply(String value) {
                            evaluate("try{" + cb + "(" + JSONObject.quote(result(0, value)) + ");delete window."
                                    + cb + ";}catch(e){}");
                        }

                        @Override
                        public void replyOk(String value) {
                            evaluate("try{" + cb + "(" + JSONObject.quote(result(0, value)) + ");}catch(e){}");
                        }
                    });
                    return result(0, null);
                }
                return result(0, method.invoke(target, data));
            } catch (InvocationTargetException e) {
                return result(-1, String.valueOf(e.getCause()));
            } catch (IllegalAccessException e) {
                return result(-1, String.valueOf(e));
            }
        }
    }

    private static Method find(Class<?> type, String name, Class<?>... params) {
        try {
            return type.getMethod(name, params);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
