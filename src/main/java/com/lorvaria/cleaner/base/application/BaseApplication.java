/*
 * In the main process only, onCreate registers activity lifecycle callbacks that track whether the
 * app is in the foreground. Created activities whose local class name contains one of the decoded
 * fragments, and that are not ExcludedActivity, are reported to AppStateManager. A counter of
 * started activities marks the switch to foreground when it goes from 0 to 1. On that switch, it
 * skips certain activities and starts page-stay tracking for one specific activity. When the
 * counter drops back to zero, the app is marked as background and the stop time is recorded.
 */
package com.lorvaria.cleaner.base.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.module.home.boost.CPUCoolerActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving.NewPowerSavingActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity;

import unnamed.ActivityMonitor;
import unnamed.AppStateManager;
import unnamed.AppUtils2;
import unnamed.ExcludedActivity;
import unnamed.PageStayTracker;
import unnamed.StringDecoder;

public class BaseApplication extends MultiDexApplication {
    /**
     * Filled in onCreate and compared with the package name, so that secondary processes skip the
     * lifecycle setup.
     */
    public String mCurProcessName = "";


    /**
     * Number of activities between onStart and onStop. A change from 0 to 1 means entering the
     * foreground; a change from 1 to 0 means leaving it.
     */
    private int mCount;
    private long mStartTime = System.currentTimeMillis();
    /**
     * Stays -1 until the last started activity stops for the first time.
     */
    private long mLastStopTime = -1;

    /**
     * 初始化activity生命周期监听器
     */
    private void initActivityMonitor() {
        // The monitor is initialised before the callbacks are registered, so notifyStarted never
        // reaches an uninitialised monitor.
        final ActivityMonitor monitor = ActivityMonitor.getInstance(this);
        monitor.init();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String localClassName = activity.getLocalClassName();
                // Activities whose name contains none of the fragments are never reported as
                // created.
                if (localClassName.contains(StringDecoder.decode("")) == false
                        && localClassName.contains(StringDecoder.decode(""))==false
                        && localClassName.contains(StringDecoder.decode(""))==false
                        ) {
                    return;
                }


                // An exact match against the fully qualified canonical name, unlike the substring
                // checks above.
                if (TextUtils.equals(ExcludedActivity.class.getCanonicalName(), localClassName)) {
                    return;
                }

                // Unlike onResumed, this report happens only for activities that pass both
                // filters.
                AppStateManager.getInstance().onCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Incremented before any early return, so the count stays balanced with the
                // decrement in onActivityStopped even for skipped activities.
                mCount++;
                LogUtils.printLog(StringDecoder.decode(""), StringDecoder.decode("") + activity.getLocalClassName());
                if (mCount == 1) {
                    // Set before the name filter below, so any activity that brings the app
                    // forward marks it as foreground.
                    AppStateManager.getInstance().setForeground(true);
                    // Combines decoded fragments with four feature activities matched by their
                    // fully qualified names. When one of these is the first to start, the method
                    // returns here and skips both stay tracking and notifyStarted.
                    if (activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            ||activity.getLocalClassName().contains(StringDecoder.decode(""))
                            ||activity.getLocalClassName().contains(StringDecoder.decode(""))
                            ||activity.getLocalClassName().contains(StringDecoder.decode(""))
                            ||activity.getLocalClassName().contains(StringDecoder.decode(""))

                            || activity.getLocalClassName().contains(StringDecoder.decode(""))

                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))

                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))

                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))


                            ||activity.getLocalClassName().contains(NewJunkCleanActivity.class.getName())
                            ||activity.getLocalClassName().contains(NewPowerSavingActivity.class.getName())
                            ||activity.getLocalClassName().contains(NewQuickenActivity.class.getName())
                            ||activity.getLocalClassName().contains(CPUCoolerActivity.class.getName())
                    ) {
                        return;
                    }

                    if (activity.getLocalClassName().contains(StringDecoder.decode(""))) {
                        // 记录用户开始使用的时间
                        mStartTime = System.currentTimeMillis();
                        // 如果是第一次进入app，mLastStopTime为默认值-1，则不追踪
                        if (mLastStopTime != -1) {
                            PageStayTracker.getInstance().onStartPage(activity);
                        }
                    }
                }
                // Runs for every start that reaches this point, not only the first one.
                monitor.notifyStarted();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Forwarded for every activity, with no name filter.
                AppStateManager.getInstance().onResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mCount--;
                if (mCount == 0) {
                    // The stop time is recorded before the stay tracker is told to stop, so the
                    // next foreground entry of the tracked activity will call onStartPage.
                    mLastStopTime = System.currentTimeMillis();
                    PageStayTracker.getInstance().onStopPage(activity);
                    AppStateManager.getInstance().setForeground(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Every process of the app creates its own Application, and the main process's name equals
        // the package name.
        mCurProcessName = AppUtils2.getProcessName(Utils.getApp());
        // 主进程初始化，子进程不需要初始化
        if (getPackageName().equals(mCurProcessName)) {
            initActivityMonitor();
        }
    }

}
