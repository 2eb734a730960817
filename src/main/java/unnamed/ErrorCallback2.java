/*
 * Callback receiving a failure message together with the throwable behind it.
 */
package unnamed;

/**
 * 失败回调
 */
public interface ErrorCallback2 {

    void onFailure(String errorMsg, Throwable throwable);
}
