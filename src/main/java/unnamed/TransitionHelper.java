/*
 * Holds SimpleTransitionListener, an adapter that implements all five
 * Transition.TransitionListener callbacks with empty bodies. A subclass then overrides only the
 * callbacks it needs, as TransitionCompat's end listener does.
 */
package unnamed;

import android.transition.Transition;

public final class TransitionHelper {
    /**
     * Private so the holder class is never instantiated.
     */
    private TransitionHelper() {
    }

    /** A Transition.TransitionListener whose callbacks do nothing unless overridden. */
    public static class SimpleTransitionListener implements Transition.TransitionListener {
        @Override
        public void onTransitionStart(Transition transition) {
        }

        @Override
        public void onTransitionEnd(Transition transition) {
        }

        @Override
        public void onTransitionCancel(Transition transition) {
        }

        @Override
        public void onTransitionPause(Transition transition) {
        }

        @Override
        public void onTransitionResume(Transition transition) {
        }
    }
}
