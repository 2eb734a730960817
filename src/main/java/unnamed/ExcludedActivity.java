/*
 * Holds no members; the private constructor keeps it from being instantiated.
 */
package unnamed;

/**
 * 不纳入页面创建统计的页面
 */
public final class ExcludedActivity {

    private ExcludedActivity() {
    }
}
