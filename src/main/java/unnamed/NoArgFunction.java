/*
 * A functional interface with one argument-free invoke returning R.
 */
package unnamed;

/** A function without arguments (a callback that hands back a result). */
public interface NoArgFunction<R> {
    R invoke();
}
