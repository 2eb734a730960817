/*
 * Singleton that decides whether business logic may continue, based on PolicyUtils. When the
 * policy is not necessary, the answer is true at once; otherwise it is the value of
 * canContinueBusiness. The answer is delivered synchronously to the optional result callback
 * before the method returns, and a thrown error is reported through onError.
 */
package unnamed;

import com.mob.commons.dialog.entity.InternalPolicyUi;

/**
 * Description: 控制业务逻辑
 */

public class BusinessGate {

    private NamedCount callback;
    private static BusinessGate instance;

    private BusinessGate() {

    }

    /**
     * 获取BusinessGate单例
     */
    public static BusinessGate getInstance() {
        if (instance == null) {
            synchronized (BusinessGate.class) {
                if (instance == null) {
                    instance = new BusinessGate();
                }
            }
        }
        return instance;
    }


    /**
     * 是否能继续相关业务逻辑
     */
    public void checkBusinessPermission(NamedCount callback, InternalPolicyUi internalPolicyUi, final ResultCallback2<Boolean> resultCallback) {
        // A null resultCallback is allowed: the checks still run and only the logging is
        // observable.
        try {
            CrashLogger.getInstance().log("canIContinueBusiness()");
            this.callback = callback;
            boolean ppNece = PolicyUtils.isPolicyNecessary();
            CrashLogger.getInstance().log("====> ppNece: " + ppNece);
            if (!ppNece) {
                // 隐私政策不需要弹，都能继续相关业务逻辑
                if (resultCallback != null) {
                    resultCallback.onResult(true);
                }
                return;
            }
            // Reached only when the policy is necessary, so the result depends on this check
            // alone.
            boolean r = PolicyUtils.canContinueBusiness();
            CrashLogger.getInstance().log(r + "");
            if (resultCallback != null) {
                if (r) {
                    // true  能继续相关业务逻辑
                    resultCallback.onResult(true);
                } else {
                    resultCallback.onResult(false);
                }

            }
        } catch (Throwable e) {
            // Throwables from the policy checks or from onResult itself both end here, so a
            // callback that throws in onResult also gets onError.
            CrashLogger.getInstance().logThrowable(e);
            if (resultCallback != null) {
                resultCallback.onError(e);
            }
        }
    }


}
