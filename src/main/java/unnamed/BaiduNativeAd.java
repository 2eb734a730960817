package unnamed;

import android.content.Context;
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

public class BaiduNativeAd extends NativeAd<NativeResponse> {

    private final Context context;
    public XNativeView videoView;

    public BaiduNativeAd(Context context, NativeResponse nativeResponse, IAdListener adListener) {
        super(nativeResponse, adListener);
        this.context = context;
    }

    public static Object getNativeAdObj(BaiduNativeAd baiduNativeAd){
        return baiduNativeAd.mNativeAdObj;
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View createView) {
        boolean hasRegister = false;
        try {
            // 检查NativeAd是否声明了(ViewGroup, List)参数的注册方法
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            hasRegister = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (!hasRegister) {
            LogUtils.logw(null, StringDecoder.decode(""));
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(createView);
            doRegister(container, clickViewList);
        }
    }


    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else {
                if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                    mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
                }
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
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
    public String getBtnText() {
        int btnText = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return SceneAdSdk.getApplication().getResources().getString(btnText);
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        LogUtils.logi(null, StringDecoder.decode("") + mNativeAdObj.getBaiduLogoUrl());
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public void doRegister(@NonNull ViewGroup viewGroup, @NonNull List<View> views) {
        if (mNativeAdObj == null || views == null || views.size() <= 0) {
            return;
        }

        ViewGroup interactionView = viewGroup;
        if (viewGroup == null) {
            View view = views.get(0);
            if (view instanceof ViewGroup) {
                interactionView = (ViewGroup) view;
            } else if (view.getParent() != null) {
                interactionView = (ViewGroup) view.getParent();
            } else {
                interactionView = null;
            }
        }

        final ViewGroup exposedView = interactionView;
        NativeResponse nativeResponse = mNativeAdObj;
        nativeResponse.registerViewForInteraction(exposedView, views, views, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdUnionClick() {
                LogUtils.logw(null, StringDecoder.decode(""));
            }

            @Override
            public void onAdClick() {
                LogUtils.logw(null, StringDecoder.decode(""));
                notifyAdClick();
            }

            @Override
            public void onADExposed() {
                LogUtils.logw(null, StringDecoder.decode(""));
                mNativeAdObj.recordImpression(exposedView);
                notifyAdShow();
            }

            @Override
            public void onADStatusChanged() {
                LogUtils.logw(null, StringDecoder.decode(""));
            }

            @Override
            public void onADExposureFailed(int failReason) {

            }
        });
    }

    @Override
    public View getAdvancedView() {
        if (videoView == null) {
            videoView = new XNativeView(context);

            videoView.setShowProgress(true);
            videoView.setProgressBarColor(0xFF888888);
            videoView.setProgressBackgroundColor(0xFF000000);
            videoView.setProgressHeightInDp(1);
            videoView.setNativeItem(mNativeAdObj);
            videoView.render();
        }
        return videoView;
    }

    @Override
    public void unRegisterView() {

    }
}
