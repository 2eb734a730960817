/*
 * Declares interpolation between a start and an end value at a fraction, with the result typed
 * Object.
 */
package unnamed;

public interface ValueEvaluator<T> {
    Object evaluate(float fraction, T startValue, T endValue);
}
