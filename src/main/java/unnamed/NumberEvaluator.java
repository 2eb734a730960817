/*
 * Interpolates linearly; for example, fraction 0.25 from 10 to 20 gives 10 + 0.25 × 10 = 12.5.
 */
package unnamed;

/**
 * Interpolates linearly between two numbers.
 */
public class NumberEvaluator implements ValueEvaluator<Number> {
    @Override
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }
}
