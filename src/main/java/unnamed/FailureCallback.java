/*
 * Callback that receives the URL of a failed operation together with its error message.
 */
package unnamed;

public interface FailureCallback {
    void onFailure(String url, String errorMsg);
}
