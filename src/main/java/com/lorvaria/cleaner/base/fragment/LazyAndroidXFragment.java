/*
 * lazyInit runs at most once per fragment instance, and only when three things hold: the tab is
 * marked selected, the fragment is resumed, and its view exists. Both onSelected and onResume
 * attempt it, so it does not matter whether selection or resume happens first.
 */
package com.lorvaria.cleaner.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * 首页 Tab 的懒加载基类：Tab 第一次被选中并显示时调用 {@link #lazyInit()}
 */
public abstract class LazyAndroidXFragment extends Fragment {

    /** 来源 */
    public String from;
    /** 所在 Tab 的 id */
    public int tabId;
    /** 是否第一次显示 */
    public boolean isFirstIn = true;
    /** 当前是否被选中 */
    public boolean mHasSelect;

    private boolean mHasLazyInit;

    protected abstract void lazyInit();

    public void onSelected() {
        mHasSelect = true;
        if (isResumed()) {
            checkLazyInit();
        }
    }

    public void onUnSelected() {
        mHasSelect = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHasSelect) {
            checkLazyInit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared at the first pause and never set back, so it is true only until the fragment
        // first leaves the screen.
        isFirstIn = false;
    }

    private void checkLazyInit() {
        if (!mHasLazyInit && getView() != null) {
            mHasLazyInit = true;
            lazyInit();
        }
    }
}
