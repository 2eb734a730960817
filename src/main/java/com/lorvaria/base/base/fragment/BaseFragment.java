/*
 * A base for tab fragments with an empty onSelected hook, which subclasses override to act when
 * their tab is chosen.
 */
package com.lorvaria.base.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * Tab 页面的基类：被选中时由首页通知
 */
public class BaseFragment extends Fragment {

    public void onSelected() {
    }
}
