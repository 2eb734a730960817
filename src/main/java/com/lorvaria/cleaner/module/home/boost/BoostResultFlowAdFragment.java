/*
 * Shows a coin amount in an inflated reward layout and makes the fragment visible through its
 * parent fragment manager; the caller passes the amount as ready-made text.
 */
package com.lorvaria.cleaner.module.home.boost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorvaria.cleaner.databinding.LayoutRewardResultBeanViewBinding;

/**
 * 加速结果下方的奖励区：激励视频得到的金币
 */
public class BoostResultFlowAdFragment extends Fragment {

    private LayoutRewardResultBeanViewBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutRewardResultBeanViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void showResultRewardView(String coinCount) {
        // The binding is null until onCreateView has run, so an early call skips the text but
        // still shows the fragment.
        if (binding != null) {
            binding.tvAmount.setText(coinCount);
        }
        getParentFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
    }
}
