package unnamed;

import com.obraren.tool.network.response.IResponse;

public interface HttpRequestBuilder {
    HttpRequestBuilder addParam(String key, Object value);
    HttpRequestBuilder addHeader(String key, String value);
    <T> HttpCall execute( IResponse<T> callback);
    <T> HttpCall execute(RequestSender sender, IResponse<T> callback);
}
