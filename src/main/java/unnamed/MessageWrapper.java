package unnamed;

/**
 * Holds a code with an optional payload of any type.
 */
public class MessageWrapper<T> {
    public int code;
    public T message;

    public MessageWrapper() {
    }

    public MessageWrapper(final int code) {
        this.code = code;
    }

    public MessageWrapper(final int code, final T message) {
        this.code = code;
        this.message = message;
    }
}
