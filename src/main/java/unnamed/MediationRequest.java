/*
 * Declares a request with keywords, a response handler, parameters, and request and finish calls.
 */
package unnamed;

import java.util.List;

public interface MediationRequest {
    void setKeywords(List<String> keywords);

    ResponseHandler getResponseHandler();

    PermissionRequester getRequestParams();

    void request();

    void finish();
}
