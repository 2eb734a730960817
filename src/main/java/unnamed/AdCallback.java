/*
 * Callback for a typed result together with its ad plan, or an error message.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

public interface AdCallback<T> {

    void onSuccess(T object, AdPlanDto planDto);

    void onError(String msg);
}
