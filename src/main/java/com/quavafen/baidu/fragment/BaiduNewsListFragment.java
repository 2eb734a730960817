/*
 * News tab whose view is the inflated fragment_baidu_news_list layout. Lazy initialization does
 * nothing, so the tab shows only that layout.
 */
package com.quavafen.baidu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment;

/**
 * 资讯 Tab：资讯列表由内容 SDK 提供，这里没有该 SDK，只显示空的资讯容器
 */
public class BaiduNewsListFragment extends LazyAndroidXFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_baidu_news_list, container, false);
    }

    @Override
    protected void lazyInit() {
    }
}
