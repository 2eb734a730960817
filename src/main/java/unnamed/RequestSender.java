package unnamed;

import com.obraren.tool.network.response.IResponse;

public interface RequestSender extends HttpCall {

    /**
     * Execute a request.
     *
     * @param params   Request parameters
     * @param response Expected response instance
     * @param <T>      Generic type of data expected to return
     * @return {@link HttpCall} instance
     */
    <T> HttpCall request(RequestParams params, IResponse<T> response);

    void enqueue(TrackEvent event);
}
