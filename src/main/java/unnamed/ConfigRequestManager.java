/*
 * Posts the home-tab request to the configuration server from a lazily created, synchronized
 * singleton built on BaseRequestManager. requestTabList joins the decoded base URL with a decoded
 * path. It sends the report body from ReportUtils2 as an EncryptedJsonRequest on the inherited
 * queue and returns a handle to that request.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Requests of the app's configuration server: the home tab list.
 */
public class ConfigRequestManager extends BaseRequestManager {

    private static ConfigRequestManager instance;

    private ConfigRequestManager() {
        super(AppContext.getContext());
    }

    public static synchronized ConfigRequestManager getInstance() {
        if (instance == null) {
            instance = new ConfigRequestManager();
        }
        return instance;
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode("");
    }

    /** The home tabs; the answer holds them as a JSON list. */
    public RequestHandle requestTabList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getBaseUrl() + StringDecoder.decode("");
        // The result goes to the listener and any failure to errorListener. The handle returned
        // below wraps this same request.
        EncryptedJsonRequest request = new EncryptedJsonRequest(Request.Method.POST, url,
                ReportUtils2.buildUploadBody(context), listener, errorListener);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }
}
