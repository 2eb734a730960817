/*
 * Smooths 3-D samples with two low-pass filters of different time constants. Once the residuals
 * from both have stayed small for 10 consecutive updates, the long filter's estimate is fed into a
 * third filter, weighted more heavily the smaller the sample. applyOutput reports zero until the
 * third filter's count reaches 30, then scales its estimate in over the next 100.
 */
package unnamed;

public class ThrottleController {

    private LowPassFilter shortFilter, longFilter, pid;
    private Vector3 longEstimate, shortEstimate;
    private ThresholdCounter shortStable, longStable;

    public ThrottleController()
    {
        init();
    }

    private void applyCorrection(final Vector3 a, long timestamp)
    {
        double val = a.length();

        // The weight is squared, so a length of 0.175 gives (1 - 0.5)^2 = 0.25 and a length of 0
        // gives 1.
        if (val < 0.35f) {

            // weight falls from 1 to 0 as the amplitude approaches 0.35
            val = Math.max(0, 1. - val / 0.35f);
            val *= val;

            pid.addWeighted(longFilter.getEstimate(), timestamp, val);
        }
    }

    public void init() {
        longEstimate = new Vector3();
        shortEstimate = new Vector3();
        shortFilter = new LowPassFilter(1.);
        longFilter = new LowPassFilter(10.);
        pid = new LowPassFilter(.15f);
        shortStable = new ThresholdCounter(10);
        longStable = new ThresholdCounter(10);
    }

    public void applyOutput(final Vector3 output)
    {
        // At count 80 the scale is (80 - 30) / 100 = 0.5; from count 130 onward it stays at 1.
        if(pid.getCount() < 30) {
            output.setZero();
        } else {
            output.copyFrom(pid.getEstimate());
            output.scale(Math.min(1., (pid.getCount() - 30) / 100.));
        }
    }

    public void updateLong(final Vector3 a, long timestamp)  {
        longFilter.add(a, timestamp);

        Vector3.subtract(a, longFilter.getEstimate(), longEstimate);

        longStable.update(longEstimate.length() < 0.008f);

        // A correction is applied only when both counters have reached their limits.
        if (longStable.reached() && shortStable.reached())
            applyCorrection(a, timestamp);
    }

    public void updateShort(final Vector3 a, long timestamp) {

        shortFilter.add(a, timestamp);

        Vector3.subtract(a, shortFilter.getEstimate(), shortEstimate);

        // The short residual tolerance of 0.5 is far looser than the long one of 0.008.
        shortStable.update(shortEstimate.length() < 0.5);
    }

    public static class ThresholdCounter {
        private int count;
        private final int limit;

        public ThresholdCounter(int count) {
            this.limit = count;
        }

        public void update(boolean reached) {
            // Any miss resets the count to 0, so reached means the last limit updates all passed.
            count = reached ? count + 1 : 0;
        }

        public boolean reached() {
            return count >= limit;
        }

    }
}
