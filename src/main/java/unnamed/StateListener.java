/*
 * Callback that receives an integer state; three state constants are declared.
 */
package unnamed;

/**
 * 状态回调
 */
public interface StateListener {
    int STATE_ONE = 1;

    int STATE_TWO = 2;

    int STATE_THREE = 3;

    /**
     * 状态回调
     */
    void onStateChanged(int curState);
}
