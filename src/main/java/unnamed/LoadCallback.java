/*
 * Reports a load result: success with a flag and tag, or failure with an error message.
 */
package unnamed;

public interface LoadCallback {
    void onSuccess(int flag, String tag);

    void onFail(String errorMessage);
}
