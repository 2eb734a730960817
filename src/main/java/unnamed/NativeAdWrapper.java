/*
 * Adapts a RawNativeAd to the NativeAd base class. The raw ad's label serves as both title and
 * source, and its image serves as the icon and as the only entry in the image list. Fields the raw
 * ad lacks return null, 0 or false. Registering binds the info container to the raw ad and then
 * reports the show.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdWrapper extends NativeAd<RawNativeAd> {

    public NativeAdWrapper(RawNativeAd jdNativeAd, @Nullable IAdListener adListener) {
        super(jdNativeAd, adListener);
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getLabel();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getImage();
    }

    @Override
    public List<String> getImageUrlList() {
        // Builds a new one-element list on each call, so callers can change it freely.
        List<String> urlList = new ArrayList<>();
        urlList.add(mNativeAdObj.getImage());
        return urlList;
    }

    @Override
    public String getBtnText() {
        return null;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getLabel();
    }

    @Override
    public boolean isIsApp() {
        return false;
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View rrLInfoContainer) {
        // The raw ad gets rrLInfoContainer before notifyAdShow reports the show.
        mNativeAdObj.registerView(rrLInfoContainer);
        notifyAdShow();
    }
}
