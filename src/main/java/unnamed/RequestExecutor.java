/*
 * Each method takes only the url and returns an HttpRequestBuilder that sets up the rest of the
 * request.
 */
package unnamed;

/**
 * Starts a request: the method and the url it goes to.
 */
public interface RequestExecutor {
    HttpRequestBuilder post(String url);

    HttpRequestBuilder get(String url);
}
