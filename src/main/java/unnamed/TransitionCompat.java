package unnamed;

import android.transition.Transition;

/**
 * Transition listeners that need only some of the callbacks.
 */
public class TransitionCompat {

    /** Listens for the end of a transition only. */
    public abstract static class TransitionEndListener implements Transition.TransitionListener {
        @Override
        public void onTransitionStart(Transition transition) {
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
