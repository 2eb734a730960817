/*
 * Generic native-ad base that hands the ad data and optional listener to the NativeAd superclass.
 * It supplies an empty doRegister, so registering a view does nothing unless a subclass overrides
 * it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public abstract class BaseNativeAd<T> extends NativeAd<T> {

    public BaseNativeAd(T mAdData, @Nullable IAdListener iAdListener) {
        super(mAdData, iAdListener);
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View view) {

    }

}
