/*
 * A namespace for the Listener interface only; the private constructor stops anyone from creating
 * an instance.
 */
package unnamed;

/** Callbacks of the app's own cached ad page (FlowAdPresenter). */
public final class AdStateCallbacks {
    private AdStateCallbacks() {
    }

    public interface Listener {
        void onAdClosed();

        void onAdFailed();

        void onAdShown();
    }
}
