/*
 * Routes configuration calls to an IComponentService instance that getOrCreateService finds
 * through reflection and caches. Until that lookup succeeds, the initialized flag stays false, and
 * each setter wraps its call in a Runnable on pendingTasks. initializeInternal first makes a
 * reflective static call, then runs the queued tasks in the order they were added, and finally
 * calls service.init. The first task to run, or the explicit lookup after them, creates the
 * service. setupApplication also prepares multi-process MMKV storage and activity start/stop
 * counters. Those counters are updated only while the flag is still false.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.tt.union.IComponentService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ComponentManager {

    /**
     * This instance is cached on first lookup and never reset, whether it is the reflected
     * instance or the no-op fallback.
     */
    private static IComponentService componentService;
    /**
     * Set to true only after the reflective lookup succeeds. Every setter reads it to choose
     * between applying a setting now and queuing it.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Iterating a CopyOnWriteArrayList works on a snapshot, so tasks added while
     * initializeInternal is looping are not run in that pass.
     */
    private static CopyOnWriteArrayList<Runnable> pendingTasks = new CopyOnWriteArrayList();

    // 反射调用静态方法，传入应用 Context 和 key
    private static void invokeWithContext(String key) {
        try {

            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));

            // For a static method the receiver passed to invoke is ignored. The Context comes from
            // Utils.getApp(), not from the Application given to initialize.
            Class<?> targetClass = Class.forName(StringDecoder.decode(""));
            Method targetMethod = targetClass.getMethod(StringDecoder.decode(""), Context.class, String.class);
            targetMethod.invoke(targetClass, Utils.getApp(), key);

            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (Exception e) {
            // Failures are only logged, so initializeInternal goes on to the queued tasks and
            // service creation even if this call fails.
            e.printStackTrace();
            String format = StringDecoder.decode("") + e.getMessage();
            LogUtils.logd(StringDecoder.decode(""), format);
        }
    }

    public static synchronized void initialize(Application application, String appKey, String moduleName, boolean isTestEnv, String channel) {
        // The extra parameter is always null on this path.
        initializeInternal(application, appKey, moduleName, null, isTestEnv, channel);
    }

    public static synchronized void requestConfig() {
        if (initialized.get()) {
            getOrCreateService().requestConfigBySceneSdk();
        } else {
            pendingTasks.add(() -> applyRequestConfig());
        }
    }

    public static synchronized void initializeInternal(Application application, String appKey, String moduleName, String extraParam, boolean isTestEnv, String channel) {
        // The reflective call runs before any queued task and before the service exists, with the
        // channel as its key.
        invokeWithContext(channel);

        // 执行待处理任务
        for (Runnable runnable : pendingTasks) {
            // Tasks run in the order they were added. The list is not cleared afterwards, so a
            // second call to initializeInternal runs every queued task again.
            runnable.run();
        }

        // 创建并初始化服务
        IComponentService service = getOrCreateService();
        // init comes after the queued tasks, so settings made before initialization reach the
        // service before init is called.
        service.init(application, appKey, moduleName, extraParam, isTestEnv);
    }

    public static boolean isInitialized2() {
        // When the flag is false this returns false without touching the service, so the check
        // never triggers creation.
        if (initialized.get()) {
            return getOrCreateService().isInitialized();
        } else {
            return false;
        }
    }

    public static AtomicBoolean getInitializedFlag() {
        // This returns the live flag object, not a copy of its value, so callers see later
        // changes.
        return initialized;
    }

    public static void setDoubleDelayInit(boolean enable) {
        // This is the pattern for every setter down to reportTestPageResult: apply the setting
        // directly when the flag is set, otherwise queue a lambda. The lambda looks up the service
        // only when it runs.
        if (initialized.get()) {
            getOrCreateService().setIsDoubleDelayInitTime(enable);
        } else {
            pendingTasks.add(() -> applyDoubleDelayInit(enable));
        }
    }

    public static void setDoubleIntervalWhenWallpaperAlive(boolean enable) {
        if (initialized.get()) {
            getOrCreateService().setIsDoubleIntervalWhenWallpaperServiceAlive(enable);
        } else {
            pendingTasks.add(() -> applyDoubleIntervalWhenWallpaperAlive(enable));
        }
    }

    public static void setWriteLogFile2(boolean write) {
        if (initialized.get()) {
            getOrCreateService().setWriteLogFile(write);
        } else {
            pendingTasks.add(() -> applyWriteLogFile(write));
        }
    }

    public static void setShownCountHandler2(IComponentService.IShownCountHandler handler) {
        if (initialized.get()) {
            getOrCreateService().setShownCountHandler(handler);
        } else {
            // The handler reference is held in the queued lambda until it runs, then passed to the
            // service.
            pendingTasks.add(() -> applyShownCountHandler(handler));
        }
    }

    public static void setTimeTaskHandler2(IComponentService.ITimeTaskHandler handler) {
        if (initialized.get()) {
            getOrCreateService().setTimeTaskHandler(handler);
        } else {
            pendingTasks.add(() -> applyTimeTaskHandler(handler));
        }
    }

    public static void setTestHandler2(IComponentService.ITestHandler handler) {
        if (initialized.get()) {
            getOrCreateService().setTestHandler(handler);
        } else {
            pendingTasks.add(() -> applyTestHandler(handler));
        }
    }

    public static void setContentId2(String contentId) {
        if (initialized.get()) {
            getOrCreateService().setContentId(contentId);
        } else {
            pendingTasks.add(() -> applyContentId(contentId));
        }
    }

    public static void setHalfTimes(boolean enable) {
        if (initialized.get()) {
            getOrCreateService().setIsHalfTimes(enable);
        } else {
            pendingTasks.add(() -> applyHalfTimes(enable));
        }
    }

    public static void setOAEnabled2(boolean enable) {
        if (initialized.get()) {
            getOrCreateService().setOAEnabled(enable);
        } else {
            pendingTasks.add(() -> applyOAEnabled(enable));
        }
    }

    public static void setTestMode(boolean enable) {
        if (initialized.get()) {
            getOrCreateService().updateTestMode(enable);
        } else {
            pendingTasks.add(() -> applyTestMode(enable));
        }
    }

    public static void useCustomLockScreenStyle2() {
        if (initialized.get()) {
            getOrCreateService().useCustomLockScreenStyle();
        } else {
            // A call with no argument is queued the same way. Calling it twice before
            // initialization queues it twice, and both run.
            pendingTasks.add(() -> applyCustomLockScreenStyle());
        }
    }

    public static void setWallpaperServiceName2(String name) {
        if (initialized.get()) {
            getOrCreateService().setWallpaperServiceName(name);
        } else {
            pendingTasks.add(() -> applyWallpaperServiceName(name));
        }
    }

    public static void setRandomUrlEnable2(boolean enable) {
        if (initialized.get()) {
            getOrCreateService().setRandomUrlEnable(enable);
        } else {
            pendingTasks.add(() -> applyRandomUrlEnable(enable));
        }
    }

    public static void setLogcatEnabled2(boolean enable) {
        if (initialized.get()) {
            getOrCreateService().setLogcatEnabled(enable);
        } else {
            pendingTasks.add(() -> applyLogcatEnabled(enable));
        }
    }

    public static void setSysCloseOldStyle2(boolean enable) {
        if (initialized.get()) {
            getOrCreateService().setSysCloseOldStyle(enable);
        } else {
            pendingTasks.add(() -> applySysCloseOldStyle(enable));
        }
    }

    public static void setSysShowSplashAd2(boolean enable) {
        if (initialized.get()) {
            getOrCreateService().setSysShowSplashAd(enable);
        } else {
            pendingTasks.add(() -> applySysShowSplashAd(enable));
        }
    }

    public static void setSysShowFlowAd(boolean enable) {
        if (initialized.get()) {
            getOrCreateService().setSysShowFlowAD(enable);
        } else {
            pendingTasks.add(() -> applySysShowFlowAd(enable));
        }
    }

    public static void setNewSceneOSEnable2(boolean enable) {
        if (initialized.get()) {
            getOrCreateService().setNewSceneOSEnable(enable);
        } else {
            pendingTasks.add(() -> applyNewSceneOSEnable(enable));
        }
    }

    public static void setAutoStartHandler2(IComponentService.IAutoStartHandler handler) {
        if (initialized.get()) {
            getOrCreateService().setAutoStartHandler(handler);
        } else {
            pendingTasks.add(() -> applyAutoStartHandler(handler));
        }
    }

    public static void reportTestPageResult() {
        if (initialized.get()) {
            getOrCreateService().testPageResultReport();
        } else {
            pendingTasks.add(() -> applyTestPageResultReport());
        }
    }

    public static String getDecodedString() {
        return StringDecoder.decode("");
    }

    public static void invokeServiceMethod(final String methodName) {
        // The target method is found on a class whose name is decoded at run time, not through the
        // interface. It is then invoked on the service with the single String argument.
        Runnable launchTask = new Runnable() {
            public void run() {
                try {
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + methodName);
                    // The service is fetched before the class lookup, so it is created even when
                    // the later reflection fails.
                    IComponentService service = ComponentManager.getComponentService();
                    Class<?> targetClass = Class.forName(StringDecoder.decode(""));
                    targetClass.getMethod(StringDecoder.decode(""), String.class).invoke(service, methodName);
                } catch (ClassNotFoundException e2) {
                    e2.printStackTrace();
                } catch (NoSuchMethodException e3) {
                    e3.printStackTrace();
                } catch (IllegalAccessException e4) {
                    e4.printStackTrace();
                } catch (InvocationTargetException e5) {
                    e5.printStackTrace();
                }
            }
        };

        if (initialized.get()) {
            launchTask.run();
        } else {
            pendingTasks.add(launchTask);
        }
    }

    public static IComponentService getComponentService() {
        // Calling this creates the service on first use and, if the lookup succeeds, sets the
        // flag. After that, setters apply directly instead of queuing.
        return getOrCreateService();
    }

    public static void setupApplication(Application app) {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        // When the flag is already set, only callback registration happens. The MMKV setup and the
        // lifecycle tracking below run only on the uninitialized path.
        if (initialized.get()) {
            getOrCreateService().registerCallbacks(app);
        } else {
            pendingTasks.add(() -> applyCallbacks(app));

            String rootDir = app.getFilesDir().getAbsolutePath() + StringDecoder.decode("");
            // On API level 19, MMKV gets an explicit root directory under the files directory and
            // a loader that loads the native library through NativeLibLoader. Other levels use
            // MMKV's default initialization.
            if (Build.VERSION.SDK_INT == 19) {
                MMKV.initialize(rootDir, libName -> initMmkvDir(app, libName));
            } else {
                MMKV.initialize(app);
            }
            // 创建 MMKV 实例
            final MMKV mmkv = MMKV.mmkvWithID(StringDecoder.decode(""), 2);

            // The reset happens only in the main process, whose process name equals the package
            // name. This keeps secondary processes from wiping state that the shared storage holds
            // for all of them.
            if (app.getPackageName().equals(AppUtils2.getProcessName(app))) {
                mmkv.putBoolean(StringDecoder.decode(""), false);
                mmkv.putInt(StringDecoder.decode(""), 0);
            }

            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStarted(Activity activity) {
                    // Each start adds one to the stored count, and the first start sets the flag.
                    // For example, a count of 0 becomes 1 and the flag becomes true.
                    if (!ComponentManager.getInitializedFlag().get()) {
                        final boolean flag = mmkv.getBoolean(StringDecoder.decode(""), false);
                        final int count = mmkv.getInt(StringDecoder.decode(""), 0);
                        mmkv.putInt(StringDecoder.decode(""), count + 1);
                        if (!flag) {
                            mmkv.putBoolean(StringDecoder.decode(""), true);
                        }
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    if (!ComponentManager.getInitializedFlag().get()) {
                        final boolean flag = mmkv.getBoolean(StringDecoder.decode(""), false);
                        final int count = mmkv.getInt(StringDecoder.decode(""), 0);
                        mmkv.putInt(StringDecoder.decode(""), count - 1);

                        // The count is read before it is decremented. With two activities started,
                        // the count is 2. Stopping one writes 1 and keeps the flag. Stopping the
                        // second reads 1, writes 0 and clears the flag.
                        if (count == 1 && flag) {
                            mmkv.putBoolean(StringDecoder.decode(""), false);
                        }
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

    private static void applyRequestConfig() {
        // Each apply helper is the deferred form of its matching setter. It goes through
        // getOrCreateService, so whichever helper runs first creates the service.
        getOrCreateService().requestConfigBySceneSdk();
    }

    private static void applyTestPageResultReport() {
        getOrCreateService().testPageResultReport();
    }

    private static void applyCallbacks(Application app) {
        getOrCreateService().registerCallbacks(app);
    }

    private static void initMmkvDir(Application app, String libName) {
        // MMKV passes the library name it needs, and this loads it through the app's own loader.
        NativeLibLoader.loadLibrary(app, libName);
    }

    private static void applyContentId(String contentId) {
        getOrCreateService().setContentId(contentId);
    }

    private static void applyDoubleDelayInit(boolean val) {
        getOrCreateService().setIsDoubleDelayInitTime(val);
    }

    private static void applyDoubleIntervalWhenWallpaperAlive(boolean val) {
        getOrCreateService().setIsDoubleIntervalWhenWallpaperServiceAlive(val);
    }

    private static void applyWriteLogFile(boolean val) {
        getOrCreateService().setWriteLogFile(val);
    }

    private static void applyShownCountHandler(IComponentService.IShownCountHandler handler) {
        getOrCreateService().setShownCountHandler(handler);
    }

    private static void applyTimeTaskHandler(IComponentService.ITimeTaskHandler handler) {
        getOrCreateService().setTimeTaskHandler(handler);
    }

    private static void applyTestHandler(IComponentService.ITestHandler handler) {
        getOrCreateService().setTestHandler(handler);
    }

    private static void applyHalfTimes(boolean val) {
        getOrCreateService().setIsHalfTimes(val);
    }

    private static void applyOAEnabled(boolean enable) {
        getOrCreateService().setOAEnabled(enable);
    }

    private static void applyTestMode(boolean enable) {
        getOrCreateService().updateTestMode(enable);
    }

    private static void applyCustomLockScreenStyle() {
        getOrCreateService().useCustomLockScreenStyle();
    }

    private static void applyWallpaperServiceName(String name) {
        getOrCreateService().setWallpaperServiceName(name);
    }

    private static void applyRandomUrlEnable(boolean enable) {
        getOrCreateService().setRandomUrlEnable(enable);
    }

    private static void applyLogcatEnabled(boolean enable) {
        getOrCreateService().setLogcatEnabled(enable);
    }

    private static void applySysCloseOldStyle(boolean enable) {
        getOrCreateService().setSysCloseOldStyle(enable);
    }

    private static void applySysShowSplashAd(boolean enable) {
        getOrCreateService().setSysShowSplashAd(enable);
    }

    private static void applySysShowFlowAd(boolean enable) {
        getOrCreateService().setSysShowFlowAD(enable);
    }

    private static void applyNewSceneOSEnable(boolean enable) {
        getOrCreateService().setNewSceneOSEnable(enable);
    }

    private static void applyAutoStartHandler(IComponentService.IAutoStartHandler handler) {
        getOrCreateService().setAutoStartHandler(handler);
    }

    // 反射获取服务实例，失败时回退到空实现
    private static IComponentService getOrCreateService() {
        // Once set, the cached instance is returned, including the no-op fallback, so a failed
        // lookup is never retried.
        if (componentService != null) {
            return componentService;
        } else {
            try {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));

                Class<?> factoryClass = Class.forName(StringDecoder.decode(""));
                Method getServiceMethod = factoryClass.getMethod(StringDecoder.decode(""));
                // Invoking with a null receiver calls a static, no-argument factory method and
                // casts its result to the interface.
                componentService = (IComponentService) getServiceMethod.invoke(null);

                // This is the only place the flag is set. It happens after the instance is stored,
                // so a caller that sees true can always find a cached service.
                initialized.set(true);
                return componentService;
            } catch (Exception e) {
                e.printStackTrace();
                String format = StringDecoder.decode("") + e.getMessage();
                LogUtils.logd(StringDecoder.decode(""), format);
            }

            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            // On the fallback path the flag stays false. Setters therefore keep queuing and
            // isInitialized2 returns false, while getComponentService returns this no-op instance.
            componentService = new NoOpComponentService();
            return componentService;
        }
    }
}
