/*
 * A bus message: an int code what fixed at construction, plus a payload obj that stays null until
 * assigned.
 */
package unnamed;

/**
 * A message on the event bus, told apart by what.
 */
public class TypedMessage {
    public int what;
    public Object obj;

    public TypedMessage(int what) {
        this.what = what;
    }
}
