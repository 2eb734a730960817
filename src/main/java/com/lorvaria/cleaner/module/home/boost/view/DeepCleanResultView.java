/*
 * Inflates the deep clean result layout into itself and lets the caller set the cleaned size text
 * and the back-button action. The ad slot uses one AdWorker whose banner container is the layout's
 * ad frame. Each call to loadDeepCleanResultFlowAd loads again, and the listener shows the ad as
 * soon as it loads.
 */
package com.lorvaria.cleaner.module.home.boost.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lorvaria.cleaner.databinding.DeepCleanResultLayoutBinding;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.ClickBackResult;
import unnamed.NoArgFunction;
import unnamed.StringDecoder;

/**
 * 深度清理的结果：清理的大小、返回键、信息流广告位
 */
public class DeepCleanResultView extends FrameLayout {

    private final DeepCleanResultLayoutBinding binding;
    private AdWorker mAdWorker;

    public DeepCleanResultView(Context context) {
        this(context, null);
    }

    public DeepCleanResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout to this view, so no addView is needed.
        binding = DeepCleanResultLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setResultSize(String size) {
        binding.dpcSize.setText(size);
    }

    public void setClickBack(NoArgFunction<ClickBackResult> clickBack) {
        // The value clickBack returns is ignored.
        binding.dpcActionBack.setOnClickListener(v -> clickBack.invoke());
    }

    public void loadDeepCleanResultFlowAd(Activity activity) {
        // The worker and its listener are built on the first call and keep that call's activity;
        // later calls only reload.
        if (mAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(binding.flAdContainer);
            mAdWorker = new AdWorker(activity, new SceneAdRequest(StringDecoder.decode("")), params, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    mAdWorker.show(activity);
                }
            });
        }
        mAdWorker.load();
    }
}
