/*
 * Loads and shows a reward video ad through QySdk and reports each step to adListener.
 * loadAfterInit registers the worker itself as the SDK load listener, so onRewardVideoAdLoad
 * stores the ad and onError sends failures to handleLoadFailure. doShow attaches a fresh
 * QiyiInteractionListener. Its callbacks each post a Runnable through ThreadUtils that forwards
 * show, click, close, finish or error to adListener. The reward fires only at close, and only if
 * the video completed earlier. destroy releases the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public final class RewardVideoAdWorker extends BaseAdWorker
        implements IQYNative.RewardVideoAdListener {

    private IQyRewardVideoAd rewardVideoAd;


    public RewardVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adRequestId) {
        super(context, adSource, positionConfigItem, adListener, params, adRequestId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void loadAfterInit() {
        // The slot uses positionId as the code id, orientation 1 and sound on.
        QyAdSlot adSlot = QyAdSlot.newQyAwardAdSlot()
                .codeId(positionId)
                .rewardVideoAdOrientation(1)
                .isMute(false)
                .build();

        // With no ad client nothing is requested and no callback fires, so neither loaded nor
        // failed is reported.
        if (QySdk.getAdClient() != null) {
            QySdk.getAdClient().createAdNative(context).loadRewardVideoAd(adSlot, this);
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Without a loaded ad, showing returns quietly and adListener is not told.
        if (rewardVideoAd == null) {

            return;
        }

        // A new listener for each show means its rewarded flag starts false every time. It is
        // attached before the activity check, so it is set even when the show then fails.
        rewardVideoAd.setRewardVideoAdInteractionListener(new QiyiInteractionListener(this));

        if (activity == null) {
            // IAdListener2 receives an ErrorInfo with code -1; any other non-null listener gets
            // the plain show-failed callback.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, ot.a("")));
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }

            return;
        }

        rewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public void destroy() {
        // Releases the SDK ad once and clears it, so a later doShow returns early; the base
        // cleanup runs afterwards.
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }

        super.destroy();
    }

    @Override
    public void onError(int code) {
        LogUtils.logd(AD_LOG_TAG, ot.a("") + code);
        // Hands the code to the shared load-failure path with no message.
        handleLoadFailure(code, null);
    }

    @Override
    public void onRewardVideoAdLoad(IQyRewardVideoAd iQyRewardVideoAd) {
        // A null ad is treated as a load failure with code -1.
        if (iQyRewardVideoAd == null) {
            onError(-1);
            return;
        }

        LogUtils.logd(AD_LOG_TAG, ot.a(""));
        this.rewardVideoAd = iQyRewardVideoAd;

        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    private static class QiyiInteractionListener implements IQyRewardVideoAd.IAdInteractionListener {

        /**
         * Each Runnable reads adListener through this worker reference when it runs, not when it
         * is posted, hence the null checks inside run.
         */
        public final RewardVideoAdWorker worker;

        private QiyiInteractionListener(RewardVideoAdWorker worker) {
            this.worker = worker;
        }

        @Override
        public void onAdShow() {
            LogUtils.logd(worker.AD_LOG_TAG, ot.a(""));
            // Each SDK event is logged, then handed to ThreadUtils.post, so adListener is called
            // later from the task the helper runs rather than inside the SDK callback.
            ThreadUtils.post(new ShowRunnable(this));
        }

        private static class ShowRunnable implements Runnable {

            public final QiyiInteractionListener listener;

            public ShowRunnable(QiyiInteractionListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                if (listener.worker.adListener != null) {
                    listener.worker.adListener.onAdShowed();
                }
            }
        }

        @Override
        public void onAdClick() {
            LogUtils.logd(worker.AD_LOG_TAG, ot.a(""));
            ThreadUtils.post(new ClickRunnable(this));

        }

        private static class ClickRunnable implements Runnable {

            public final QiyiInteractionListener listener;

            public ClickRunnable(QiyiInteractionListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                if (listener.worker.adListener != null) {
                    listener.worker.adListener.onAdClicked();
                }
            }
        }

        @Override
        public void onAdClose() {
            LogUtils.logd(worker.AD_LOG_TAG, ot.a(""));
            ThreadUtils.post(new CloseRunnable(this));
        }

        private static class CloseRunnable implements Runnable {

            public final QiyiInteractionListener listener;

            public CloseRunnable(QiyiInteractionListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                if (listener.worker.adListener != null) {
                    // The reward callbacks fire only if onVideoComplete ran on this listener
                    // first, and they come before onAdClosed. Closing an unfinished video reports
                    // only the close.
                    if (isRewarded(listener)) {
                        listener.worker.adListener.onStimulateSuccess();
                        listener.worker.adListener.onRewardFinish();
                    }
                    listener.worker.adListener.onAdClosed();
                }
            }
        }

        @Override
        public void onVideoComplete() {
            // The flag is set before the finish event is posted, so any CloseRunnable that runs
            // after this point sees it.
            rewarded = true;
            LogUtils.logd(worker.AD_LOG_TAG, ot.a(""));
            ThreadUtils.post(new VideoFinishRunnable(this));
        }

        private static class VideoFinishRunnable implements Runnable {

            public final QiyiInteractionListener listener;

            public VideoFinishRunnable(QiyiInteractionListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                if (listener.worker.adListener != null) {
                    listener.worker.adListener.onVideoFinish();
                }
            }
        }

        @Override
        public void onVideoError(int code) {
            LogUtils.logd(worker.AD_LOG_TAG, ot.a(""));
            ThreadUtils.post(new VideoErrorRunnable(this, code));
        }

        private static class VideoErrorRunnable implements Runnable {

            public final QiyiInteractionListener listener;

            public final int errorCode;

            public VideoErrorRunnable(QiyiInteractionListener listener, int errorCode) {
                this.listener = listener;
                this.errorCode = errorCode;
            }

            @Override
            public void run() {
                // IAdListener2 gets the SDK code and its text from getErrorMessage. A null
                // adListener fails both instanceof checks, so nothing is called.
                if (listener.worker.adListener instanceof IAdListener2) {
                    ((IAdListener2) listener.worker.adListener).onAdShowFailed(new ErrorInfo(errorCode, listener.worker.getErrorMessage(errorCode, null)));
                } else if (listener.worker.adListener instanceof IAdListener) {
                    listener.worker.adListener.onAdShowFailed();
                }
            }
        }

        /**
         * 视频播放完成后置为 true，关闭时才发放奖励
         */
        private boolean rewarded;

        /**
         * Static accessor CloseRunnable uses to read the flag.
         */
        public static boolean isRewarded(QiyiInteractionListener listener) {
            return listener.rewarded;
        }
    }
}
