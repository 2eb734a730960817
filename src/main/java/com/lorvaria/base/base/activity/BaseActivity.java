/*
 * The base of the app's activities. It tracks whether the page is in the foreground and whether it
 * has been destroyed, and offers window helpers for a translucent status bar and hiding the
 * navigation keys. shieldAdBack is a hook that subclasses override to decide whether back may
 * close the page.
 */
package com.lorvaria.base.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 所有页面的基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * True only between onResume and onPause, so it reads false while a dialog activity or another
     * page covers this one.
     */
    private boolean mIsShow;

    /** Set once the page is destroyed; callbacks that arrive later leave the views alone. */
    protected boolean mIsDestroy;

    @Override
    protected void onResume() {
        super.onResume();
        mIsShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsShow = false;
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so code that runs during the platform teardown already sees
        // the page as destroyed.
        mIsDestroy = true;
        super.onDestroy();
    }

    /**
     * 状态栏透明，页面内容铺到状态栏下
     */
    public void setTranslate() {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 页面是否在前台显示
     */
    public boolean isActivityShow() {
        return mIsShow;
    }

    /**
     * 隐藏（true）或显示系统导航键
     */
    public void toggleNavigationKey(boolean hide) {
        android.view.View decor = getWindow().getDecorView();
        int flags = android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int visibility = decor.getSystemUiVisibility();
        // OR adds both flags and AND-NOT clears them, leaving every other system UI flag as it
        // was.
        decor.setSystemUiVisibility(hide ? visibility | flags : visibility & ~flags);
    }

    /**
     * 返回键是否放行：页面在做不可打断的事（如播广告）时传 false 挡住返回
     */
    public boolean shieldAdBack(boolean canBack) {
        // Passes the caller's choice through unchanged; subclasses override this to add their own
        // rule.
        return canBack;
    }
}
