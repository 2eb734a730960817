/*
 * Holder class with a private constructor that only groups the Listener interface that
 * ScanFinishHelper reports to.
 */
package unnamed;

/**
 * Callbacks of the page shown when a scan has finished (see ScanFinishHelper).
 */
public final class ScanFinishCallbacks {

    private ScanFinishCallbacks() {
    }

    public interface Listener {
        /** The finish ad is showing. */
        void onShow();

        /** The user closed the finish ad. */
        void onClose();

        /** There is no finish ad to show: the page goes on by itself. */
        void onFinish();
    }
}
