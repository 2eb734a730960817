/*
 * Builds a new ad worker on each call, with the container as the banner target, then starts
 * loading. Nothing is kept, so repeated calls load separate ads.
 */
package unnamed

import android.app.Activity
import android.widget.FrameLayout
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest

/** Loads a banner ad into a page's ad container and shows it once it is there. */
object AdContainerLoader {
    fun load(activity: Activity, container: FrameLayout) {
        val params = AdWorkerParams()
        params.bannerContainer = container
        // Declared before construction so that the listener's onAdLoaded can reach the worker and
        // show it once loading finishes.
        var worker: AdWorker? = null
        worker = AdWorker(activity, SceneAdRequest(StringDecoder.decode("")), params, object : SimpleAdListener() {
            override fun onAdLoaded() {
                worker?.show(activity)
            }
        })
        worker.load()
    }
}
