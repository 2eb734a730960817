/*
 * Asks AppUtils2 whether the app's context runs in the main process; check returns the same
 * answer.
 */
package unnamed;

import com.lorvaria.base.CommonApp;

/**
 * 进程检查：统计事件带上是否在主进程上报
 */
public final class ProcessChecker {

    private ProcessChecker() {
    }

    public static boolean isMainProcess() {
        return AppUtils2.isMainProcess(CommonApp.getInstance().getContext());
    }

    public static boolean check() {
        return isMainProcess();
    }
}
