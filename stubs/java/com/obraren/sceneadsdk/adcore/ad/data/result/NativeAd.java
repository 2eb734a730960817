// Stand-in for the maker's ad SDK (sceneadsdk): a loaded native ad; no ad network here, so none is ever loaded.
package com.obraren.sceneadsdk.adcore.ad.data.result;

public abstract class NativeAd<T> {
}
