/*
 * Builds JSON POST requests for four endpoints and adds them to the inherited request queue. Each
 * post method follows the same path. It makes a URL from one endpoint field plus getBaseUrl(),
 * starts from the common body from ReportUtils2.buildRequestBody(context), and adds one or two
 * payload entries under decoded keys. It then wraps the body in a SecureJsonRequest with the
 * caller's Volley listeners. If building the body fails, the exception is logged only in a
 * debuggable build and printed, and the request is never queued.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiRequestFactory extends BaseRequestManager {

    /**
     * Endpoint paths, one per post method, each combined with getBaseUrl() whenever a request is
     * built.
     */
    private final String urlTwoArrays = StringDecoder.decode("");
    private final String urlArray = StringDecoder.decode("");
    private final String urlObject = StringDecoder.decode("");
    private final String urlWithUser = StringDecoder.decode("");

    public ApiRequestFactory(Context context){super(context);}

    @Override
    public void init() {
        super.init();
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode("");
    }

    /**
     * Sends the caller's array on the urlWithUser endpoint, together with the app's package name
     * from PackageInfoHelper.
     */
    public void postArrayWithUser(JSONArray array , Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        // The URL is built outside the try, so an exception from ReportUtils2 here reaches the
        // caller instead of being logged.
        String url = ReportUtils2.buildSignWithDefault(urlWithUser, getBaseUrl());
        try {
            JSONObject object = ReportUtils2.buildRequestBody(context);
            object.put(StringDecoder.decode(""), PackageInfoHelper.getPackageName(context));
            object.put(StringDecoder.decode(""), array);
            SecureJsonRequest request = new SecureJsonRequest(url ,  object, listener, errorListener);
            requestQueue.add(request);
        } catch (Exception e){
            // Any failure from building the body or the request ends here; neither listener is
            // called, so the caller gets no response.
            if(DebugUtils.isDebuggable()) {
                Log.i(LogTags.TAG, StringDecoder.decode("") + e);
            }
            e.printStackTrace();
        }
    }

    /**
     * @param array 一个数组
     */
    public void postArray(JSONArray array , Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        // Same flow as postArrayWithUser but without the package-name entry, so the body holds
        // only the common fields and the array.
        String url = ReportUtils2.buildSignWithDefault(urlArray, getBaseUrl());

        try {
            JSONObject object = ReportUtils2.buildRequestBody(context);
            object.put(StringDecoder.decode(""), array);
            SecureJsonRequest request = new SecureJsonRequest(url ,  object, listener, errorListener);
            requestQueue.add(request);
        } catch (Exception e){
            if(DebugUtils.isDebuggable()) {
                Log.i(LogTags.TAG, StringDecoder.decode("") + e);
            }
            e.printStackTrace();
        }
    }

    public void postObject(JSONObject object , Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        // The caller's object is nested as one value beside the package name, not merged key by
        // key into the body.
        String url = ReportUtils2.buildSignWithDefault(urlObject, getBaseUrl());

        try {
            JSONObject jsonObject = ReportUtils2.buildRequestBody(context);
            jsonObject.put(StringDecoder.decode(""), PackageInfoHelper.getPackageName(context));
            jsonObject.put(StringDecoder.decode(""), object);
            SecureJsonRequest request = new SecureJsonRequest(url ,  jsonObject, listener, errorListener);
            requestQueue.add(request);
        } catch (Exception e){
            if(DebugUtils.isDebuggable()) {
                Log.i(LogTags.TAG, StringDecoder.decode("") + e);
            }
            e.printStackTrace();
        }
    }

    public void postTwoArrays(JSONArray waitBackupArray , JSONArray backupdArray ,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        // Both arrays go out in a single request to urlTwoArrays; no package name is added here.
        String url = ReportUtils2.buildSignWithDefault(urlTwoArrays, getBaseUrl());
        try {
            JSONObject object = ReportUtils2.buildRequestBody(context);
            object.put(StringDecoder.decode(""), waitBackupArray);
            object.put(StringDecoder.decode(""), backupdArray);
            SecureJsonRequest request = new SecureJsonRequest(url ,  object, listener, errorListener);
            requestQueue.add(request);
        } catch (Exception e){
            if(DebugUtils.isDebuggable()) {
                Log.i(LogTags.TAG, StringDecoder.decode("") + e);
            }
            e.printStackTrace();
        }
    }
}
