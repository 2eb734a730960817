// Stand-in for the analytics SDK's user property (sceneadsdk statistics): keeps the value, sends nothing.
package unnamed;

public final class AnalyticsTracker2 {

    private static final AnalyticsTracker2 INSTANCE = new AnalyticsTracker2();

    private AnalyticsTracker2() {
    }

    public static AnalyticsTracker2 getInstance() {
        return INSTANCE;
    }

    public void applyValue(String value) {
    }

    public void saveValue(String value) {
    }
}
