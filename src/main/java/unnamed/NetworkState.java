/*
 * Holds a static switch that defaults to false.
 */
package unnamed;

/**
 * 测试环境开关：打开时渠道取自构建配置
 */
public final class NetworkState {

    private static boolean enabled;

    private NetworkState() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
