/*
 * Singleton that sends POST requests to a server whose address comes from baseUrl. Each request
 * method builds its URL with ReportUtils2.buildKey from a decoded path, getBaseUrl() and the debug
 * flag, builds a JSON body from the context, wraps it with ReportUtils2.wrapJson, and queues an
 * EncryptedJsonRequest on the inherited requestQueue. The caller receives a RequestHandle at once,
 * while the reply or error arrives later through the two listeners. requestConfig,
 * requestSettings, requestUserInfo, requestAdList and requestReport run the same steps, including
 * the retry flag; fetchHomeData skips the retry flag and declares no checked exception.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

public class ApiRequestManager extends BaseRequestManager {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ApiRequestManager instance;

    /**
     * Public and mutable: getBaseUrl returns it, so reassigning it changes the host of every
     * request built afterwards.
     */
    public String baseUrl;

    /**
     * Public, so callers can also build extra instances outside getInstance; each one passes the
     * application context from AppContext to the base class.
     */
    public ApiRequestManager() {
        super(AppContext.getContext());
        baseUrl = StringDecoder.decode("");
    }

    /**
     * Synchronized on the class, so two threads calling at once cannot both see null and each
     * create an instance.
     */
    public static synchronized ApiRequestManager getInstance() {
        if(instance == null) {
            instance = new ApiRequestManager();
        }

        return instance;
    }


    /**
     * Every URL built in this class goes through this method, so a subclass override redirects all
     * of them.
     */
    @Override
    public String getBaseUrl() {
        return baseUrl;
    }


    /**
     * The URL, body and wrapping each depend on DebugUtils.isDebug(), so debug and release builds
     * can differ in the endpoint and in how the body is wrapped.
     */
    public RequestHandle requestConfig(Response.Listener<JSONObject> requestSuccessListener, Response.ErrorListener errorListener) throws Exception {
        String url = ReportUtils2.buildKey(StringDecoder.decode(""), getBaseUrl(), DebugUtils.isDebug());
        JSONObject uploadBody = ReportUtils2.buildUploadBody(context);
        JSONObject encryptData = ReportUtils2.wrapJson(uploadBody, DebugUtils.isDebug());
        EncryptedJsonRequest request = new EncryptedJsonRequest(Request.Method.POST, url, encryptData, requestSuccessListener, errorListener);
        // Retry is switched on for this request, while fetchHomeData leaves the request's default
        // in place.
        request.setRetryEnabled(true);
        // Adding the request to the queue is the step that actually sends it; until then nothing
        // goes out.
        requestQueue.add(request);
        // The handle refers to the request already queued; the response itself comes only through
        // the listeners.
        return RequestHandle.create(request);
    }

    public RequestHandle requestSettings(Response.Listener<JSONObject> requestSuccessListener, Response.ErrorListener errorListener) throws Exception {
        String url = ReportUtils2.buildKey(StringDecoder.decode(""), getBaseUrl(), DebugUtils.isDebug());
        JSONObject uploadBody = ReportUtils2.buildUploadBody(context);
        JSONObject encryptData = ReportUtils2.wrapJson(uploadBody, DebugUtils.isDebug());
        EncryptedJsonRequest request = new EncryptedJsonRequest(Request.Method.POST, url, encryptData, requestSuccessListener, errorListener);
        request.setRetryEnabled(true);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }

    public RequestHandle requestUserInfo(Response.Listener<JSONObject> requestSuccessListener, Response.ErrorListener errorListener) throws Exception {
        String url = ReportUtils2.buildKey(StringDecoder.decode(""), getBaseUrl(), DebugUtils.isDebug());
        JSONObject uploadBody = ReportUtils2.buildUploadBody(context);
        JSONObject encryptData = ReportUtils2.wrapJson(uploadBody, DebugUtils.isDebug());
        EncryptedJsonRequest request = new EncryptedJsonRequest(Request.Method.POST, url, encryptData, requestSuccessListener, errorListener);
        request.setRetryEnabled(true);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }

    public RequestHandle requestAdList(Response.Listener<JSONObject> requestSuccessListener, Response.ErrorListener errorListener) throws Exception {
        String url = ReportUtils2.buildKey(StringDecoder.decode(""), getBaseUrl(), DebugUtils.isDebug());
        JSONObject uploadBody = ReportUtils2.buildUploadBody(context);
        JSONObject encryptData = ReportUtils2.wrapJson(uploadBody, DebugUtils.isDebug());
        EncryptedJsonRequest request = new EncryptedJsonRequest(Request.Method.POST, url, encryptData, requestSuccessListener, errorListener);
        request.setRetryEnabled(true);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }

    public RequestHandle requestReport(Response.Listener<JSONObject> requestSuccessListener, Response.ErrorListener errorListener) throws Exception {
        String url = ReportUtils2.buildKey(StringDecoder.decode(""), getBaseUrl(), DebugUtils.isDebug());
        JSONObject uploadBody = ReportUtils2.buildUploadBody(context);
        JSONObject encryptData = ReportUtils2.wrapJson(uploadBody, DebugUtils.isDebug());
        EncryptedJsonRequest request = new EncryptedJsonRequest(Request.Method.POST, url, encryptData, requestSuccessListener, errorListener);
        request.setRetryEnabled(true);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }


    /** Home's data: the bottom list, the title-bar icons and the speed and lock settings. */
    public RequestHandle fetchHomeData(Response.Listener<JSONObject> requestSuccessListener, Response.ErrorListener errorListener) {
        // Same flow as the request methods above, but the body is built and wrapped in one
        // expression and retry is not enabled.
        String url = ReportUtils2.buildKey(StringDecoder.decode(""), getBaseUrl(), DebugUtils.isDebug());
        JSONObject encryptData = ReportUtils2.wrapJson(ReportUtils2.buildUploadBody(context), DebugUtils.isDebug());
        EncryptedJsonRequest request = new EncryptedJsonRequest(Request.Method.POST, url, encryptData, requestSuccessListener, errorListener);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }

    /**
     * These constants are decoded once, when the interface is first accessed, and the request
     * methods above do not read them.
     */
    public interface ApiUrls {
        String urlOne = StringDecoder.decode("");
        String urlTwo = StringDecoder.decode("");
        String urlThree = StringDecoder.decode("");
        String urlFour = StringDecoder.decode("");
        String urlFive = StringDecoder.decode("");
    }
}
