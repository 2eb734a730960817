/*
 * Groups two callback contracts: one that gets and sets an integer progress, and one that takes
 * start, stop and update timestamps plus a reset.
 */
package unnamed;

public interface Callbacks {
    public interface ProgressCallback {
        public int getProgress();

        public void setProgress(int iProgress);
    }

    public interface TimingCallback {
        public void onStart(long lTime);

        public void onStop(long lTime);

        public void reset();

        public void update(long lTime);
    }
}
