/*
 * Adapts a native ad object from a mediation SDK to the scene-ad NativeAd type, exposing its text,
 * images and interaction type and binding it to a rendered layout. The list form of doRegister
 * reads the INativeAdRender stored on the container's tag, maps each view that the render provides
 * to its id in a view binder, and registers the ad against the container's parent. The single-view
 * form funnels into it only when a reflection check fails. sourceKey chooses which platform tag
 * image getAdTag returns.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CsjNativeAd extends NativeAd<TTNativeAd> {
    /**
     * Compared by getAdTag against three fixed keys; any other value yields no tag image.
     */
    private String sourceKey;

    public CsjNativeAd(TTNativeAd tTNativeAd, String sourceKey, IAdListener iAdListener) {
        super(tTNativeAd, iAdListener);
        this.sourceKey = sourceKey;
    }

    public void doRegister(@NonNull ViewGroup viewGroup,
                           @NonNull View view) {
        boolean isInheritProcedure = false;
        try {
            // getDeclaredMethod searches only the methods declared on NativeAd itself with
            // parameters (ViewGroup, List). Finding one sets the flag, and this method then does
            // nothing further.
            NativeAd.class.getDeclaredMethod(StringDecoder.a(""), new Class[]{ViewGroup.class, List.class});
            isInheritProcedure = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // When the lookup threw NoSuchMethodException, the single view is wrapped in a one-item
        // list and handed to the list overload below.
        if (!isInheritProcedure) {
            LogUtils.logw(null, StringDecoder.a(""));
            List<View> viewList = new ArrayList<>();
            viewList.add(view);
            doRegister(viewGroup, viewList);
        }
    }

    public int getAdTag() {
        // Logs the ad network platform name before choosing a tag.
        LogUtils.logw(null, StringDecoder.a("") + AdNetworkNames.nameOf(mNativeAdObj.getAdNetworkPlatformId()));
        // The first matching key wins; an unmatched key returns 0, meaning no resource.
        if (Objects.equals(sourceKey, StringDecoder.a(""))) {
            return R.mipmap.sceneadsdk_module_csj_mediation_gdt_tag;
        } else if (Objects.equals(sourceKey, StringDecoder.a(""))) {
            return R.mipmap.sceneadsdk_module_csj_mediation_csj_tag;
        } else if (Objects.equals(sourceKey, StringDecoder.a(""))) {
            return R.mipmap.sceneadsdk_module_csjmediation_baidu_tag;
        }
        return 0;
    }
    public String getBtnText() {
        int interactionType = mNativeAdObj.getInteractionType();
        // Interaction types 4 and 5 each get their own label, and every other value gets a shared
        // one.
        if (interactionType == 4) {
            return StringDecoder.a("");
        }
        if (interactionType == 5) {
            return StringDecoder.a("");
        }
        return StringDecoder.a("");
    }
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }
    public List<String> getImageUrlList() {
        // Built on the first call and cached in mImageUrlList, so later calls return the same list
        // even if the ad's images change.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<String> imageList = ((TTNativeAd) mNativeAdObj).getImageList();
            // Falls back to the single image URL only when the list is null or empty, and skips
            // that URL too when it is empty. The result may therefore be an empty list, but never
            // null.
            if (imageList == null || imageList.size() <= 0) {
                if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                    mImageUrlList.add(mNativeAdObj.getImageUrl());
                }
            } else {
                mImageUrlList.addAll(imageList);
            }
        }
        return mImageUrlList;
    }
    public String getSource() {
        return mNativeAdObj.getSource();
    }

    public String getSourceType() {
        return StringDecoder.a("");
    }
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }
    public boolean isIsApp() {
        // Uses the same interaction type 4 that gives getBtnText its first label.
        return mNativeAdObj.getInteractionType() == 4;
    }

    public View getAdvancedView() {
        return null;
    }

    public void unRegisterView() {
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // With no wrapped ad object, nothing is registered.
        if (mNativeAdObj != null) {
            //用于穿山甲等广告的关联View
            Object tag = container.getTag(getRenderTagKey());
            // The render is expected to be stored on the container under getRenderTagKey() before
            // registration; without it, registration is abandoned after a log.
            if (tag == null) {
                LogUtils.loge(null, StringDecoder.a(""));
                return;
            }

            // The tag must be an INativeAdRender, or this cast throws ClassCastException.
            INativeAdRender render = (INativeAdRender) tag;

            // Registration targets the parent of the render's ad container, not the container
            // passed in.
            ViewGroup adContainer = (ViewGroup) render.getAdContainer().getParent();

            // Both lists are separate copies of clickViews, so the SDK receives the same views as
            // ordinary and creative click targets without sharing the caller's list.
            List<View> allViewsInLayout = new ArrayList<>(clickViews);
            List<View> creativeViewList = new ArrayList<>(clickViews);

            // The binder starts from the render's layout, and each optional view below is bound by
            // its id only if the render supplies it.
            TTViewBinder.Builder viewBind = new TTViewBinder.Builder(render.getAdContainerLayout());

            if (render.getAdTitleTV() != null) {
                viewBind.titleId(render.getAdTitleTV().getId());
            }

            if (render.getDesTV() != null) {
                viewBind.decriptionTextId(render.getDesTV().getId());
            }

            if (render.getBtnTV() != null) {
                viewBind.callToActionId(render.getBtnTV().getId());
            }

            if (render.getBannerContainer() != null) {
                viewBind.mainImageId(render.getBannerContainer().getId());
            }

            if (render.getIconIV() != null) {
                viewBind.iconImageId(render.getIconIV().getId());
            }

            // A logo layout is bound only when getAdTagVG finds one inside the ad container.
            ViewGroup logoViewGroup = getAdTagVG(render.getAdContainer());
            if (logoViewGroup != null) {
                LogUtils.logi(null, StringDecoder.a(""));
                viewBind.logoLayoutId(logoViewGroup.getId());
            }

            //设置媒体ViewId
            viewBind.mediaViewIdId(R.id.csj_mediation_video_view);

            ((TTNativeAd) mNativeAdObj).registerView(adContainer, allViewsInLayout, creativeViewList, viewBind.build());

        }
    }
}
