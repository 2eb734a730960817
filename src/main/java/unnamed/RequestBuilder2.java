/*
 * Fluent HTTP request builder: get or post sets the method code and URL, addHeader and addParam
 * fill lazily created maps, and execute packs these into RequestParams for the RequestManager
 * singleton, optionally with a RequestSender.
 */
package unnamed;

import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

public class RequestBuilder2 implements RequestExecutor, HttpRequestBuilder{

    private HashMap<String, String> headers;
    private HashMap<String, Object> params;
    private int method;
    private String url;

    /**
     * get uses method code 1 and post uses 2; a later call replaces both fields, and executing
     * before either leaves method 0 and a null URL.
     */
    private void setMethodAndUrl(int method, String url) {

        this.method = method;
        this.url = url;
    }

    @Override
    public <T> HttpCall execute(IResponse<T> tIResponse) {

        RequestParams params = new RequestParams(method, url, headers, this.params);

        return RequestManager.getInstance().request(params, tIResponse);
    }

    @Override
    public HttpRequestBuilder addHeader(String key, String value) {

        // Both maps stay null until their first entry, so RequestParams may receive null; a
        // repeated key overwrites the earlier value.
        if(headers == null) {

            headers = new HashMap<>();
        }

        headers.put(key, value);

        return this;
    }

    @Override
    public HttpRequestBuilder addParam(String key, Object value) {

        if(params == null) {

            params = new HashMap<>();
        }

        params.put(key, value);

        return this;
    }

    @Override
    public <T> HttpCall execute(RequestSender requestSender, IResponse<T> tIResponse) {

        RequestParams params = new RequestParams(method, url, headers, this.params);

        return RequestManager.getInstance().request(requestSender, params, tIResponse);
    }

    @Override
    public HttpRequestBuilder post(String url) {

        setMethodAndUrl(2, url);
        return this;
    }

    @Override
    public HttpRequestBuilder get(String url) {

        setMethodAndUrl(1, url);
        return this;
    }
}
