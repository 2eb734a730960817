/*
 * Holds one request's method code, url, headers and body parameters. The two maps are stored by
 * reference and returned as they are, so changes made to them after construction show through the
 * getters.
 */
package unnamed;

import java.util.HashMap;

/**
 * 网络请求参数：方法（1 GET，2 POST）、地址、请求头与请求体参数
 */
public class RequestParams {

    public static final int GET = 1;
    public static final int POST = 2;

    private final int method;
    private final String url;
    private final HashMap<String, String> headers;
    private final HashMap<String, Object> params;

    /**
     * The method is stored as given; nothing checks that it equals GET or POST.
     */
    public RequestParams(int method, String url, HashMap<String, String> headers, HashMap<String, Object> params) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.params = params;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
}
