// Stand-in for the maker's ad SDK (sceneadsdk): makes the app's own view that would render a native ad.
package com.obraren.sceneadsdk.adcore.core;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

import unnamed.NativeAdRenderer;

public interface CusStyleRenderFactory {
    NativeAdRenderer create(int styleType, Context context, ViewGroup container, NativeAd nativeAd);
}
