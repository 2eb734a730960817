/*
 * Describes one home-list row for the multi-type async adapter, returning the row layout resource
 * as its type and holding the text, images, button label and flags the row displays. When tapped,
 * itemClick routes to the URI in action, then reports actionType and title to the view model and
 * the analytics tracker.
 */
package com.lorvaria.cleaner.module.home.index.style3.bean

import android.net.Uri
import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.index.style3.HomeStyle3ViewModel
import unnamed.AnalyticsTracker
import unnamed.RouterManager
import unnamed.StringDecoder

class HomeListItem : MultiTypeAsyncAdapter.MultiTypeItem {
    override fun getType(): Int {
        return R.layout.home_list_item_layout;
    }

    override fun getVariableId(): Int {
        return 1
    }

    var title: String? = null
    var score: Any? = ""
    var actionType: Int = -1
    var btnName: String? = ""
    var json: String? = null
    var icon: Any? = null
    var action: String? = null
    var img: Any? = null
    var hint: String? = ""
    var cashBean: Int = 0
    var show: Boolean = true
    var mainCount: Pair<String, String>? = null
    var showButtonAnim = false

    fun itemClick() {
        try {
            // A null action makes Uri.parse throw, so the catch skips every report below.
            val path = action;
            RouterManager.getInstance().build(Uri.parse(path)).navigation();
            HomeStyle3ViewModel.reportItemClick(actionType,title)

            // 数据上报
            AnalyticsTracker.trackEvent(StringDecoder.decode(""))

            AnalyticsTracker.trackEvent(StringDecoder.decode(""),title)
            
            AnalyticsTracker.trackClick(title)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
