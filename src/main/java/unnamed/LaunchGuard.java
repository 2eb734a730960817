/*
 * Asks a launch-page checker, built once from the SDK params, whether a runnable should be
 * intercepted; returns false for a null runnable or when no checker exists.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class LaunchGuard {
    /**
     * Created lazily; if instantiation throws, it stays null and creation is tried again on the
     * next call.
     */
    private static LaunchInterceptor<Runnable> interceptor;
    public static boolean intercept(Runnable next){
        if(next != null){
            if(interceptor == null && SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getLaunchPageChecker() != null) {
                try {
                    interceptor = (LaunchInterceptor<Runnable>)SceneAdSdk.getParams().getLaunchPageChecker().newInstance();
                } catch (Exception e){

                }
            }
            if(interceptor != null){
                return interceptor.intercept(next);
            }
        }
        return false;
    }
}
