/*
 * Contract between home and whatever runs on back: the press completes only when the handler calls
 * onBackPressed, and destroy releases the handler.
 */
package unnamed;

/**
 * What home does on a back press: let it through now, or first show something (a hint, an ad).
 */
public interface BackPressAdHandler {

    /** Calls callback when the back press may go through, now or later. */
    void showOrDefer(BackPressCallback callback);

    void destroy();

    interface BackPressCallback {
        void onBackPressed();
    }
}
