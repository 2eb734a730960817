/*
 * Pager adapter that serves fragments from a list supplied through setFragments; the page count
 * and each page come straight from that list.
 */
package com.lorvaria.cleaner.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部 Tab 对应页面的适配器
 */
public class HomeFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();

    public HomeFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setFragments(List<Fragment> fragments) {
        // Null becomes an empty list, so getCount returns 0 instead of failing. The given list is
        // kept by reference, not copied, so later changes the caller makes to it change what the
        // adapter serves.
        mFragments = fragments == null ? new ArrayList<>() : fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
