/*
 * Models one grid cell for the multi-type async adapter, exposing its layout resource as the type.
 * itemClick routes to the URI in action and, only if that does not throw, sends two events and a
 * click record keyed by title to the analytics tracker; any exception stops the sequence and is
 * just printed.
 */
package com.lorvaria.cleaner.module.home.index.style3.bean

import android.net.Uri
import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.cleaner.R
import unnamed.AnalyticsTracker
import unnamed.RouterManager
import unnamed.StringDecoder

class MainGridItem : MultiTypeAsyncAdapter.MultiTypeItem {
    override fun getType(): Int {
        return R.layout.main_grid_item_layout;
    }

    override fun getVariableId(): Int {
        return 1
    }

    var title: String? = null
    var action: String? = null
    var img: Any? = null
    var titleTag: String? = "";
    var actionType: Int = -1

    fun itemClick() {
        try {
            val path = action;
            RouterManager.getInstance().build(Uri.parse(path)).navigation();

            // 数据上报
            AnalyticsTracker.trackEvent(StringDecoder.decode(""))
            AnalyticsTracker.trackEvent(StringDecoder.decode(""),title)
            AnalyticsTracker.trackClick(title)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
