/*
 * Adapts an ad SDK's unified native ad object to the NativeAd base type. Getters expose its title,
 * description, icon and image URLs. doRegister binds the object to host views so that SDK clicks
 * and exposures reach the base class's notifyAdClick and notifyAdShow. getAdvancedView lazily
 * creates a MediaView that a later doRegister binds the video to, so it has to be called before
 * registration for video to be bound. SDK errors go to ReportManager with the source id, slot id
 * and report tag kept from construction, and unRegisterView destroys the SDK object.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StringUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAd extends NativeAd<NativeUnifiedADData> {

    /**
     * Side length in pixels, 15dp, of the proxy click view added when this class has to create the
     * SDK container itself.
     */
    private static final int defaultMargin = PxUtils.dip2px(15.0F);
    private final String sourceId;

    private final String slotId;

    private final String reportTag;

    /**
     * Stays null until getAdvancedView creates it for pattern type 2. doRegister binds video only
     * when it is non-null.
     */
    private MediaView mediaView;

    public GdtNativeAd(NativeUnifiedADData nativeUnifiedADData, String sourceId, String slotId, String reportTag, IAdListener listener) {
        super(nativeUnifiedADData, listener);
        this.sourceId = sourceId;
        this.slotId = slotId;
        this.reportTag = reportTag;
    }

    /**
     * Walks up from the view's parent looking for the SDK's NativeAdContainer and checks at most
     * six ancestors. Returns null if the root is reached first or the limit runs out.
     */
    private NativeAdContainer findAdContainer(ViewGroup viewGroup) {
        ViewParent parent = viewGroup.getParent();
        for (int i = 0; i <= 5; ++i) {
            if (parent instanceof NativeAdContainer) {
                return (NativeAdContainer) parent;
            }
            if (parent == null) {
                break;
            }
            parent = parent.getParent();
        }

        return null;
    }

    /**
     * Looks up, by reflection, a method with a StringDecoder-supplied name on NativeAd taking a
     * ViewGroup and a List. Only when that lookup fails does it wrap the click view in a
     * one-element list for the list overload. When the method exists, this call does nothing.
     */
    @Override
    public void doRegister(@NonNull ViewGroup viewGroup, @NonNull View clickView) {
        boolean exception = false;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            exception = true;
            e.printStackTrace();
        }
        // Falls back to the list-based registration when the base class lacks it
        if (exception) {
            LogUtils.logw(null, StringDecoder.decode(""));
            List<View> clickView2 = new ArrayList<>();
            clickView2.add(clickView);
            doRegister(viewGroup, clickView2);
        }
    }

    /**
     * Only pattern type 2 gets a MediaView. It is built from the SDK application context on the
     * first call and the same instance is returned after that.
     */
    @Override
    public View getAdvancedView() {
        if (mNativeAdObj.getAdPatternType() == 2) {
            if (mediaView == null) {
                mediaView = new MediaView(SceneAdSdk.getApplication());
            }
            return mediaView;
        }
        return null;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getBtnText() {
        return StringDecoder.decode("");
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    /**
     * Built once and cached in mImageUrlList. It uses the ad's image list when that list is
     * non-empty, and otherwise a one-element list holding getImgUrl.
     */
    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<String> imgList = mNativeAdObj.getImgList();
            if (imgList == null || imgList.isEmpty()) {
                mImageUrlList.add(mNativeAdObj.getImgUrl());
            } else {
                mImageUrlList.addAll(imgList);
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    /**
     * Prefers the app name from the ad's app info when the info exists and the name is non-empty,
     * and falls back to the ad title.
     */
    @Override
    public String getTitle() {
        if (mNativeAdObj.getAppMiitInfo() != null && !StringUtil.isEmpty(mNativeAdObj.getAppMiitInfo().getAppName())) {
            return mNativeAdObj.getAppMiitInfo().getAppName();
        }
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isAppAd();
    }

    /**
     * Destroys the SDK ad object and swallows any exception the destroy call throws.
     */
    @Override
    public void unRegisterView() {
        if (mNativeAdObj != null) {
            try {
                mNativeAdObj.destroy();
            } catch (Exception ignored) {

            }

        }
    }

    /**
     * Binds the ad into a NativeAdContainer: an ancestor of the host container when one exists,
     * otherwise a new one added here. Then it installs the event listener that forwards clicks and
     * exposures and reports errors. Last, it binds the MediaView if getAdvancedView created one.
     */
    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        if (container != null || clickViews == null || clickViews.size() <= 0) {

            Context context = container.getContext();

            NativeAdContainer adContainer = findAdContainer(container);
            List<View> adClickViews;
            // 当外层容器为空时，自己添加NativeAdContainer
            if (adContainer == null) {
                adContainer = new NativeAdContainer(context);
                // -1 is MATCH_PARENT for width and height, so the new SDK container fills the host
                // container.
                container.addView(adContainer, -1, -1);

                // An empty view with nothing to draw becomes the only click target the SDK sees.
                // The first host click view forwards its clicks to it, which requires clickViews
                // to be non-empty.
                final View view = new View(context);
                adClickViews = new ArrayList<>();
                adClickViews.add(view);

                final int margin = defaultMargin;
                adContainer.addView(view, margin, margin);

                // Replaces any click listener already set on that view. Each tap triggers the
                // proxy's click for the SDK and records the tap with the analytics helper.
                clickViews.get(0).setOnClickListener(view2 -> {
                    view.performClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view2);
                });
            } else {
                adClickViews = clickViews;
            }

            LogUtils.logi(null, StringDecoder.decode("") + clickViews.size());
            // When the container was created here, adClickViews holds only the proxy view, so SDK
            // clicks arrive through the rewired first view.
            mNativeAdObj.bindAdToView(context, adContainer, null, adClickViews);

            mNativeAdObj.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADClicked() {
                    notifyAdClick();
                }

                @Override
                public void onADError(AdError adError) {
                    // Joins the error code and message with a StringDecoder separator and reports
                    // it with type 1 and this ad's ids.
                    String errorMsg = adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg();
                    ReportManager.getInstance(SceneAdSdk.getApplication()).reportAdConfig(1, getSourceId(GdtNativeAd.this), getSlotId(GdtNativeAd.this), getReportTag(GdtNativeAd.this), errorMsg);
                }

                @Override
                public void onADExposed() {
                    notifyAdShow();
                }

                @Override
                public void onADStatusChanged() {

                }
            });

            if (mediaView != null) {
                // The video auto-plays muted under auto-play policy 0. The media callbacks are
                // left empty, so video events are not forwarded.
                VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(0).build();
                mNativeAdObj.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                    @Override
                    public void onVideoClicked() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }

                    @Override
                    public void onVideoError(AdError error) {
                    }

                    @Override
                    public void onVideoInit() {

                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {

                    }

                    @Override
                    public void onVideoLoading() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoReady() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoStop() {

                    }
                });
            }

        }
    }

    /**
     * These static accessors are how the anonymous event listener reads this ad's ids when it
     * reports an error.
     */
    public static String getSourceId(GdtNativeAd gdtNativeAd) {
        return gdtNativeAd.sourceId;
    }

    public static String getSlotId(GdtNativeAd gdtNativeAd) {
        return gdtNativeAd.slotId;
    }

    public static String getReportTag(GdtNativeAd gdtNativeAd) {
        return gdtNativeAd.reportTag;
    }
}
