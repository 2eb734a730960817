/*
 * Adapts a Baidu NativeResponse to the SDK's NativeAd base, reading title, description, icon,
 * images, brand and logo straight from the response and turning Baidu's exposure and click
 * callbacks into notifyAdShow and notifyAdClick. The single-view doRegister can wrap its view in a
 * one-element list and delegate to the list version. The list version fills in a missing container
 * from the first view before registering. The video view and image list are built lazily on first
 * request and reused afterwards.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.baiducore.R;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd2 extends NativeAd<NativeResponse> {

    private Context mContext;

    private XNativeView mXNativeView;


    public BaiduNativeAd2(Context context, NativeResponse adInfo, IAdListener iAdListener) {
        super(adInfo, iAdListener);
        this.mContext = context;
    }

    /**
     * getDeclaredMethod looks only at members NativeAd itself declares, not inherited ones or
     * overrides here. Only when that lookup throws is the view wrapped in a list and passed to the
     * list overload. When the method is found, nothing is registered by this call.
     */
    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View interactView) {
        // Only fall back to the list-based registration when the base class does not declare it
        boolean methodExist = false;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            methodExist = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (!methodExist) {
            LogUtils.logw(null, StringDecoder.decode(""));
            List<View> interactViews = new ArrayList<>();
            interactViews.add(interactView);
            doRegister(container, interactViews);
        }
    }

    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public View getAdvancedView() {
        // Built once and cached, so repeated calls return the same view bound to the same
        // response; this is the one place the constructor's context is used.
        if (mXNativeView == null) {
            mXNativeView = new XNativeView(mContext);
            mXNativeView.setShowProgress(true);
            mXNativeView.setProgressBarColor(Color.GRAY);
            mXNativeView.setProgressBackgroundColor(Color.BLACK);
            mXNativeView.setProgressHeightInDp(1);
            mXNativeView.setNativeItem(mNativeAdObj);
            //调用此方法渲染出视频
            mXNativeView.render();
        }
        return mXNativeView;
    }

    @Override
    public String getBtnText() {
        int idRes;
        // App ads get the download label and all others the detail label, resolved through the
        // SDK's Application resources rather than mContext.
        if (isIsApp()) {
            idRes = R.string.baidu_ad_btn_ad_download;
        } else {
            idRes = R.string.baidu_ad_btn_ad_detail;
        }
        return SceneAdSdk.getApplication().getResources().getString(idRes);
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {

        // Filled on first call only: a non-empty single image URL wins, and the multi-picture URLs
        // are used only when it is empty. With neither, the cached list stays empty and is never
        // rebuilt.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();

            if (!TextUtils.isEmpty((mNativeAdObj.getImageUrl()))) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getBrandName();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        // Action type 2 marks an app ad; any other value is treated as a non-app ad.
        return mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    public void doRegister(@NonNull ViewGroup container,
                           @NonNull List<View> interactViews) {
        // Does nothing when the response is null or no interactive views are given.
        if (mNativeAdObj != null && interactViews != null && interactViews.size() > 0) {


            // Without a container, the first interactive view is used if it is a ViewGroup, else
            // its parent; if it has no parent, container stays null.
            if (container == null) {
                View view = interactViews.get(0);
                if (view instanceof ViewGroup) {
                    container = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    container = (ViewGroup) view.getParent();
                }
            }

            // Copied to a final local so the anonymous listener can pass it to recordImpression;
            // the same list is given as both the click views and the creative views.
            final ViewGroup impressionView = container;
            mNativeAdObj.registerViewForInteraction(container, interactViews, interactViews,
                    new NativeResponse.AdInteractionListener() {
                        @Override
                        public void onADExposed() {
                            LogUtils.logw(null, StringDecoder.decode(""));
                            // Exposure records the impression on the container before notifying
                            // the base class; exposure failures, union clicks and status changes
                            // are ignored.
                            mNativeAdObj.recordImpression(impressionView);
                            notifyAdShow();
                        }

                        @Override
                        public void onADExposureFailed(int i) {

                        }

                        @Override
                        public void onAdClick() {
                            LogUtils.logw(null, StringDecoder.decode(""));
                            notifyAdClick();
                        }

                        @Override
                        public void onAdUnionClick() {

                        }

                        @Override
                        public void onADStatusChanged() {
                        }
                    });
        }
    }

    @Override
    public void unRegisterView() {
    }

}
