/*
 * Mutable QualityInfo that holds a name, a counter, a flag and a progress value; setting the
 * progress also derives a three-step level.
 */
package unnamed;

public final class QualityState implements QualityInfo {
    private String name;
    /**
     * Only setProgress writes level, so it stays 0 until progress is first set.
     */
    private int level;
    private int count = 0;

    private boolean flag = false;
    private float progress = 0;

    @Override
    public void setProgress(float progress) {
        this.progress = progress;

        // Progress maps to level as follows: below 0.8 gives 0, from 0.8 up to below 1.0 gives 1,
        // and 1.0 or more gives 2, so 0.95 yields 1. NaN fails both comparisons and lands in level
        // 2.
        if(progress < 0.8f){
            level = 0;
        }else if(progress < 1.0f){
            level = 1;
        }else{
            level = 2;
        }
    }

    @Override
    public void setFlag(boolean flag){
        this.flag = flag;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public float getProgress() {
        return progress;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isFlag() {
        return flag;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void setName(String name){
        this.name = name;
    }
}
