/*
 * Declares a callable that takes five typed parameters and returns R.
 */
package unnamed

public interface Function5<P1, P2, P3, P4, P5, out R> : FunctionBase<R> {
    public operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
