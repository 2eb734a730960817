/*
 * Wraps three ad slots (a splash ad, an ad shown afterwards, and a rewarded video) so that callers
 * can ask for an ad whether or not it has finished loading. initAllAds builds one worker per slot,
 * each with an internal listener that tracks a loaded flag and forwards every event to the
 * caller's listener. requestSplash, requestAfterAd and requestRewardVideo either show a loaded ad
 * at once or start a load and mark a pending show, which onAdLoaded then completes. initAllAds
 * must run first, because until then every request finds a null worker and does nothing.
 */
package com.lorvaria.cleaner.utils.ad

import android.app.Activity
import android.view.ViewGroup
import com.lorvaria.cleaner.view.AutoHandleAdWorker
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import unnamed.StringDecoder

/**
 * Holds state per activity: one worker, one loaded flag, one pending-show flag and one caller
 * listener for each slot.
 */
class CleanAdController {

    /*开屏广告*/
    var splashWorker: AutoHandleAdWorker? = null
    /**
     * Stays null until initAllAds runs.
     */
    var afterAdWorker: AutoHandleAdWorker? = null
    var rewardWorker: AutoHandleAdWorker? = null

    /**
     * Set only in onAdLoaded. Any click, close, failure, failed show or finish event clears it, so
     * a shown ad must be loaded again before it can be shown a second time.
     */
    var splashLoaded: Boolean = false
    /**
     * Set when a request arrives before the ad has loaded, so that onAdLoaded shows the ad as soon
     * as it is ready.
     */
    var splashShowRequested: Boolean = false

    var afterAdLoaded: Boolean = false
    var afterAdShowRequested: Boolean = false

    var rewardLoaded: Boolean = false
    var rewardShowRequested: Boolean = false

    /**
     * Replaced on each request, so events go only to the most recent caller.
     */
    var splashListener: SimpleAdListener? = null
    var rewardListener: SimpleAdListener? = null
    var afterAdListener: SimpleAdListener? = null

    private fun initAfterAd(
        activity: Activity,
        container: ViewGroup,
        adId: String = StringDecoder.decode(""),
    ) {
        // The null check means repeated initAllAds calls reuse the existing worker and keep its
        // first activity, container and id.
        if (afterAdWorker == null) {
            val adWorkerParams = AdWorkerParams()
            // The splash worker is given the same container, so the two slots render into one
            // view.
            adWorkerParams.setBannerContainer(container)
            afterAdWorker = AutoHandleAdWorker(
                activity,
                adId,
                adWorkerParams,
                object : SimpleAdListener() {
                    override fun onAdClicked() {
                        afterAdLoaded = false
                        afterAdListener?.onAdClicked()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        afterAdLoaded = false
                        afterAdListener?.onAdClosed()
                    }

                    override fun onAdFailed(msg: String) {
                        afterAdLoaded = false
                        afterAdListener?.onAdFailed(msg)
                    }

                    override fun onAdLoaded() {
                        // A load that finishes after the activity is destroyed is dropped. The
                        // flag stays false and nothing is shown.
                        if (activity.isDestroyed) {
                            return
                        }
                        afterAdLoaded = true
                        afterAdListener?.onAdLoaded()

                        // Example: requestAfterAd called while the ad is not loaded sets the
                        // pending flag and calls load(), and this branch then shows the ad.
                        if (afterAdShowRequested) {
                            afterAdWorker?.show(activity)
                        }
                    }

                    override fun onAdShowFailed() {
                        afterAdLoaded = false
                        afterAdListener?.onAdShowFailed()
                    }

                    override fun onVideoFinish() {
                        super.onVideoFinish()
                        afterAdLoaded = false
                        afterAdListener?.onVideoFinish()
                    }
                })
        }
    }

    private fun initRewardVideoAd(
        activity: Activity,
        adId: String = StringDecoder.decode(""),
    ) {
        // 视频广告
        if (rewardWorker == null) {
            val adWorkerParams = AdWorkerParams()
            // A rewarded video is not placed in a container view.
            adWorkerParams.setBannerContainer(null)
            rewardWorker = AutoHandleAdWorker(
                activity,
                adId,
                adWorkerParams,
                object : SimpleAdListener() {
                    override fun onAdClicked() {
                        rewardLoaded = false
                        rewardListener?.onAdClicked()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        rewardLoaded = false
                        rewardListener?.onAdClosed()
                    }

                    override fun onAdFailed(msg: String) {
                        rewardLoaded = false
                        rewardListener?.onAdFailed(msg)
                    }

                    override fun onAdLoaded() {
                        if (activity.isDestroyed) {
                            return
                        }
                        rewardLoaded = true
                        rewardListener?.onAdLoaded()
                        // Completes the request that requestRewardVideo deferred while the video
                        // was still loading.
                        if (rewardShowRequested) {
                            rewardWorker?.show(activity)
                        }
                    }

                    override fun onAdShowFailed() {
                        rewardLoaded = false
                        rewardListener?.onAdShowFailed()
                    }

                    // The reward is forwarded to the caller only after the loaded flag is cleared,
                    // so any new request triggers a fresh load.
                    override fun onRewardFinish() {
                        super.onRewardFinish()
                        rewardLoaded = false
                        rewardListener?.onRewardFinish()
                    }
                })
        }
    }


    private fun initSplashAd(
        activity: Activity,
        container: ViewGroup,
        adId: String = StringDecoder.decode(""),
    ) {
        if (splashWorker == null) {
            val adWorkerParams = AdWorkerParams()
            adWorkerParams.setBannerContainer(container)
            splashWorker = AutoHandleAdWorker(
                activity,
                adId,
                adWorkerParams,
                object : SimpleAdListener() {
                    override fun onAdClicked() {
                        splashLoaded = false
                        splashListener?.onAdClicked()
                    }

                    // After forwarding the close event, the worker is destroyed and the shared
                    // container is emptied so the splash view does not stay on screen.
                    override fun onAdClosed() {
                        super.onAdClosed()
                        splashLoaded = false
                        splashListener?.onAdClosed()
                        // 关闭广告后，销毁广告
                        destroySplashAd()
                        container.removeAllViews()
                    }

                    override fun onAdFailed(msg: String) {
                        splashLoaded = false
                        splashListener?.onAdFailed(msg)
                    }

                    override fun onAdLoaded() {
                        if (activity.isDestroyed) {
                            return
                        }
                        splashLoaded = true
                        splashListener?.onAdLoaded()
                        if (splashShowRequested) {
                            splashWorker?.show(activity)
                        }
                    }

                    override fun onAdShowFailed() {
                        splashLoaded = false
                        splashListener?.onAdShowFailed()
                    }

                    override fun onVideoFinish() {
                        super.onVideoFinish()
                        splashLoaded = false
                        // The container is emptied before the caller is notified, so the caller
                        // sees an empty container.
                        container.removeAllViews()
                        splashListener?.onVideoFinish()
                    }
                })
        }
    }

    /**
     * Builds the workers in the order splash, reward, after-ad, each with its default id, all
     * bound to this activity.
     */
    fun initAllAds(activity: Activity, container: ViewGroup) {
        initSplashAd(activity, container)
        initRewardVideoAd(activity)
        initAfterAd(activity, container)
    }

    // 释放视频广告和开屏广告实例
    fun releaseRewardAndSplashAds() {
        // 释放内存
        rewardWorker?.destroy()
        // Setting the reference to null lets a later initAllAds create a new worker. The after-ad
        // worker is left as it is.
        rewardWorker = null
        splashWorker?.destroy()
        splashWorker = null
    }

    /**
     * 销毁开屏广告实例
     */
    fun destroySplashAd() {
        // Only destroys the worker and leaves the reference set. Because of this, initSplashAd
        // will not create a new one until releaseRewardAndSplashAds has cleared the reference.
        splashWorker?.destroy()
    }


    fun requestAfterAd(activity: Activity, listener: SimpleAdListener) {
        afterAdListener = listener
        // If the ad is already loaded, it is shown right away and any pending show is cancelled.
        // Otherwise the show is deferred until the load completes.
        if (afterAdLoaded) {
            afterAdShowRequested = false
            afterAdWorker?.show(activity)
        } else {
            afterAdShowRequested = true
            afterAdWorker?.load()
        }
    }

    /**
     * Follows the same show-or-load logic as requestAfterAd, but for the rewarded video.
     */
    fun requestRewardVideo(activity: Activity, listener: SimpleAdListener) {
        rewardListener = listener
        if (rewardLoaded) {
            rewardShowRequested = false
            rewardWorker?.show(activity)
        } else {
            rewardShowRequested = true
            rewardWorker?.load()
        }
    }

    /**
     * Follows the same show-or-load logic for the splash ad. If the ad loads later, onAdLoaded
     * shows it in the container given to initAllAds.
     */
    fun requestSplash(activity: Activity, listener: SimpleAdListener) {
        splashListener = listener
        if (splashLoaded) {
            splashShowRequested = false
            splashWorker?.show(activity)
        } else {
            splashShowRequested = true
            splashWorker?.load()
        }
    }
}
