// Stand-in for the maker's ad SDK (sceneadsdk): the callbacks an ad worker reports through.
package com.obraren.sceneadsdk.adcore.core;

import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    default void onAdShowFailed(ErrorInfo errorInfo) {
        onAdShowFailed();
    }

    void onAdClosed();

    void onRewardFinish();

    void onSkippedVideo();

    void onStimulateSuccess();

    void onVideoFinish();
}
