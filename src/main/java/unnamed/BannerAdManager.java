/*
 * Loads express banner ads through the ByteDance TTAdSdk and shows them in a ViewGroup supplied by
 * setContainer. loadAd builds or reuses an AdSlot and requests one ad. The first ad returned gets
 * the dislike and interaction callbacks and is rendered, and onRenderSuccess stores its view in
 * adView. show and showInContainer put adView into the container and preload the next ad right
 * away. The state field links these steps: a show requested before anything has rendered sets
 * state 2, and the next successful render then displays the ad on its own. setContainer must be
 * called before show, or show returns false.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

public class BannerAdManager {

    private String codeId;
    private String source;
    private String position;
    /**
     * Values assigned here: 3 at start, after hide and when no container is set; 2 when a show is
     * waiting for a render; 1 once the view has been added. onRenderSuccess acts only on 2.
     */
    private int state = 3;
    private Activity activity;
    private int width;
    private int height;
    private View adView;
    private TTAdNative adNative;
    private ViewGroup container;
    private AdSlot adSlot;
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /**
     * Every loaded ad is appended here, and only release clears the list.
     */
    private List<TTNativeExpressAd> adViews = new ArrayList<>();

    public BannerAdManager(Activity act) {
        width = (int) DisplayUtils.dpToPx(act, 142f);
        height = (int) DisplayUtils.dpToPx(act, 121f);
        activity = act;
    }

    /**
     * The event codes passed in this class are 1 for show, 2 for click, 21 for a load error and 40
     * for a render failure.
     */
    private void reportAdEvent(byte eventType) {
        BannerReporter reporter = new BannerReporter();
        reporter.report(source, codeId, "", eventType, "模板banner", source, "模板banner", "今日头条");
    }

    /**
     * Lazily creates the shared interaction listener, then attaches it and a dislike callback to
     * the first ad of the batch only.
     */
    private void setupDislike(List<TTNativeExpressAd> adViews) {
        if (adViews == null || adViews.isEmpty()) return;
        if (interactionListener == null) {
            initListener();
        }
        TTAdDislike.DislikeInteractionCallback callback = new TTAdDislike.DislikeInteractionCallback() {
            public void onSelected(int position, String value) {
                LogUtils2.debug("gamesdk_ExpressBanner", "express dislike:" + value);
                // Choosing a dislike reason removes every view from the container.
                container.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        };
        if (adViews.size() > 0) {
            adViews.get(0).setExpressInteractionListener(interactionListener);
            adViews.get(0).setDislikeCallback(activity, callback);
        }
    }

    private void reloadAd() {
        loadAd(codeId, source, position);
    }

    public void hide() {
        if (container == null) return;
        container.setVisibility(View.GONE);
        state = 3;
    }

    public void setContainer(ViewGroup newContainer) {
        this.container = newContainer;
    }

    private void initListener() {
        this.interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                reportAdEvent((byte) 2);
                AdEventReporter.reportEvent(position, 7, 2);
            }

            @Override
            public void onAdShow(View view, int type) {
                reportAdEvent((byte) 1);
                AdEventReporter.reportEvent(position, 7, 1);
            }

            @Override
            public void onRenderFail(View view, String msg, int errCode) {
                reportAdEvent((byte) 40);
                LogUtils2.debug("gamesdk_ExpressBanner", "express onRenderFail:" + errCode + ":" + msg);
            }

            // Keeps the rendered view so a later show can use it, and shows it at once if a show
            // was pending.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                adView = view;
                if (state == 2) {
                    showInContainer();
                }
            }
        };
    }

    /**
     * Returns true only when the view was actually added to the container.
     */
    private boolean showInContainer() {
        if (container == null) {
            state = 3;
            return false;
        }
        if (adView == null) {
            // 广告还未渲染完成，标记为等待展示并加载新的广告
            state = 2;
            // Requests a fresh ad; because state is now 2, its successful render displays it
            // without another show call.
            reloadAd();
            return false;
        }
        try {
            state = 1;
            container.removeAllViews();
            container.addView(adView);
            container.setVisibility(View.VISIBLE);

            // Preloads the next ad as soon as one is on screen. Its render replaces adView, but
            // with state 1 it is not displayed until the next show.
            reloadAd();
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    public void loadAd(String adId, String adSource, String adPosition) {
        if (TextUtils.isEmpty(adId)) {
            Log.d("gamesdk_ExpressBanner", "loadBannerAd codeId is empty");
            return;
        }
        Log.d("gamesdk_ExpressBanner", "loadBannerAd ADId:" + adId);

        int expressWidth = 320;
        int expressHeight = 0;

        // When a fallback config exists, its width and height replace the default 320 by 0 express
        // size.
        if (AdUnitIds.getFallbackAdConfig() != null) {
            expressWidth = AdUnitIds.getFallbackAdConfig().getWidth();
            expressHeight = AdUnitIds.getFallbackAdConfig().getHeight();
        }
        // The AdSlot is reused while the ad id stays the same and rebuilt when it changes. On the
        // first call adSlot is null, so the check short-circuits before codeId.equals is reached
        // while codeId is still null.
        if (adSlot == null || !codeId.equals(adId)) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adId)
                    .setExpressViewAcceptedSize(expressWidth, expressHeight)
                    .setImageAcceptedSize(640, 320)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .build();
        }
        // The ids are stored before the request so the callbacks and reloadAd report and reload
        // with the latest values.
        codeId = adId;
        source = adSource;
        position = adPosition;
        // The native loader is created once. If creation throws, adNative stays null and the
        // method returns without loading.
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (adNative == null) {
            return;
        }
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("gamesdk_ExpressBanner", "loadExpressBannerAd  onError - code: " + code + " message: " + message);
                reportAdEvent((byte)21);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first ad in the batch is rendered. It is then removed from the SDK's
                // list, but it stays in adViews.
                if (!list.isEmpty()) {
                    adViews.addAll(list);
                    LogUtils2.debug("gamesdk_ExpressBanner", "load success express : " + list.size());
                    setupDislike(list);
                    list.get(0).render();
                    list.remove(0);
                }
            }
        });
    }

    /**
     * Drops the activity, the loaded ads, the listener and the loader; the container and adView
     * references are kept.
     */
    public void release() {
        activity = null;
        adViews.clear();
        interactionListener = null;
        adNative = null;
    }

    /**
     * Without a container nothing is shown and state is left unchanged.
     */
    public boolean show() {
        if (container == null) {
            return false;
        }
        return showInContainer();
    }
}
