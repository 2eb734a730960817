package unnamed;

/**
 * One abstract method that forwards a message to a target.
 */
public abstract class MessageForwarder<T, M> {
    public abstract void forwardMessage(T target, M originalMsg);
}
