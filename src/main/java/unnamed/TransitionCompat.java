package unnamed;

/**
 * Transition listeners that need only some of the callbacks.
 */
public class TransitionCompat {

    /** Listens for the end of a transition only. */
    public abstract static class TransitionEndListener extends TransitionHelper.SimpleTransitionListener {
    }
}
