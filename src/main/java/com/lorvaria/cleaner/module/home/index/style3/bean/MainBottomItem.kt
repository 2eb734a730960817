/*
 * Models a bottom-section entry for the multi-type async adapter, with a title, image, tag and an
 * optional list of nested adapter items; tapping it only routes to the URI in action, and any
 * failure is printed and swallowed.
 */
package com.lorvaria.cleaner.module.home.index.style3.bean

import android.net.Uri
import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.cleaner.R
import java.util.ArrayList
import unnamed.RouterManager

class MainBottomItem : MultiTypeAsyncAdapter.MultiTypeItem {
    override fun getType(): Int {
        return R.layout.main_bottom_item_layout;
    }

    override fun getVariableId(): Int {
        return 1
    }

    var title: String? = null
    var action: String? = null
    var img: String? = null
    var titleTag: String? = "";

    var dataArrayList:ArrayList<MultiTypeAsyncAdapter.MultiTypeItem>?=null

    fun itemClick() {
        try {
            val path = action;
            RouterManager.getInstance().build(Uri.parse(path)).navigation();
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
