/*
 * Fragment for a video tab that inflates fragment_ks_video without attaching it to the container.
 * lazyInit, the hook of its lazy base class, adds nothing, so the tab shows only what that layout
 * holds.
 */
package com.lorvaria.cleaner.module.home.ksvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment;

/**
 * 短视频 Tab：内容由视频内容 SDK 提供，这里没有该 SDK，只显示空的视频容器
 */
public class KsVideoFragment extends LazyAndroidXFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ks_video, container, false);
    }

    @Override
    protected void lazyInit() {
    }
}
