/*
 * Builds every immersive page the same way. A vertical LinearLayout holds an optional title
 * TextView and a FrameLayout that takes the remaining height and holds the subclass's layout. The
 * window's status bar colour and icon tint are then set, and initView runs last. Subclasses supply
 * the layout, title options and colours through the overridable methods, which are all read during
 * onCreate.
 */
package com.lorvaria.base.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import unnamed.TitleBarOptions;

/**
 * 沉浸式页面的基类：子类给出内容布局、标题栏、背景和状态栏颜色，在 {@link #initView()} 里取控件
 */
public abstract class BaseTransparentActivity extends BaseActivity {

    /** 整个页面 */
    protected ViewGroup rootView;
    /** 内容布局的容器 */
    protected ViewGroup baseContentMain;
    /**
     * This field hides the parent's field of the same name. Subclass code sees this one, which
     * onDestroy below sets.
     */
    protected boolean mIsDestroy;

    /**
     * The layout resource inflated into baseContentMain; it must be a valid layout id.
     */
    public abstract int layoutResID();

    /**
     * Returning null leaves out the title row, so the content starts at the top of the root.
     */
    @Nullable
    public abstract TitleBarOptions titleBarOptions();

    public abstract void initView();

    public boolean isFitsSystemWindows() {
        return true;
    }

    /**
     * A colour resource id, passed to setBackgroundResource.
     */
    public int backgroundColor() {
        return android.R.color.white;
    }

    /**
     * A colour resource id, resolved through getResources().getColor before it is applied.
     */
    public int statusBarColor() {
        return android.R.color.white;
    }

    /** The status bar's colour from Android M on, where its icons can be dark. */
    public int statusBarMColor() {
        return statusBarColor();
    }

    public boolean isNeedLightStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The default of true makes the root pad itself for the system bars, so content stays
        // clear of the status bar.
        root.setFitsSystemWindows(isFitsSystemWindows());
        root.setBackgroundResource(backgroundColor());
        TitleBarOptions options = titleBarOptions();
        if (options != null) {
            TextView title = new TextView(this);
            title.setText(options.title);
            root.addView(title);
        }
        FrameLayout content = new FrameLayout(this);
        // Height 0 with weight 1 makes the content take all the height left after the title.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        rootView = root;
        baseContentMain = content;
        // Inflated with attach true, so the layout's root is added to the container with that
        // container's params.
        LayoutInflater.from(this).inflate(layoutResID(), content, true);
        setContentView(root);
        // On M and later, the M-specific colour is used, since dark icons can be drawn on a light
        // bar there.
        getWindow().setStatusBarColor(getResources().getColor(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? statusBarMColor() : statusBarColor()));
        // The light-status-bar flag turns the status bar icons dark. It is ORed in, so other
        // system UI flags stay as they were.
        if (isNeedLightStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Runs last, so by now the subclass layout is inflated and the content view is set, and
        // lookups find its views.
        initView();
    }

    /** Hides (true) or shows the navigation keys. */
    public void toggleNavigationKey(boolean hide) {
        View decor = getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decor.setSystemUiVisibility(hide ? decor.getSystemUiVisibility() | flags : decor.getSystemUiVisibility() & ~flags);
    }

    /** Whether the back key may close the page: not while it is shielded. */
    public boolean shieldAdBack(boolean shield) {
        // Here the argument means "shield", and the result is its opposite. This is the reverse of
        // the base class, where the argument is passed through.
        return !shield;
    }

    @Override
    protected void onDestroy() {
        // Marks this class's own flag, and super.onDestroy then sets the parent's flag.
        mIsDestroy = true;
        super.onDestroy();
    }
}
