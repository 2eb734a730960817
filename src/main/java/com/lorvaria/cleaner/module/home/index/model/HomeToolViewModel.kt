/*
 * Builds three fixed lists of home-screen tool entries and exposes them as LiveData for the view
 * to observe. Each list is assembled once in the initializer, and later observers receive it as
 * the current value. Each entry pairs decoded text, an HTML-styled description, a drawable, a
 * parsed Uri and the constant 2. Only the middle list varies, depending on an app setting.
 */
package com.lorvaria.cleaner.module.home.index.model

import android.net.Uri
import android.text.Html
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.base.CleanerApplication
import unnamed.AppSettings
import unnamed.HomeToolItem
import unnamed.StringDecoder
import java.util.ArrayList

class HomeToolViewModel : ViewModel() {
    /**
     * These holders are vars, so assigning a new MutableLiveData would leave observers attached to
     * the old instance without updates.
     */
    var topListDatas = MutableLiveData<List<HomeToolItem>>()
    var middleListDatas = MutableLiveData<List<HomeToolItem>>()
    var bottomToolsList = MutableLiveData<List<HomeToolItem>>()


    /**
     * Each builder writes only its own holder, so the order of the calls is not significant.
     * setValue must run on the main thread, which holds when the ViewModel is created there.
     */
    init {
        initTopListDatas()
        initMiddleListDatas()
        initBottomToolsData()
    }


    private fun initBottomToolsData() {
        val bottomToolsDatas = ArrayList<HomeToolItem>()
        // The decoded description is passed through String.format with no arguments and then
        // Html.fromHtml, so any markup in it becomes styled text.
        bottomToolsDatas.add(HomeToolItem(StringDecoder.decode(""), Html.fromHtml(String.format(StringDecoder.decode(""))), R.drawable.ic_virus_safety, StringDecoder.decode(""), 2, Uri.parse(StringDecoder.decode(""))))
        bottomToolsDatas.add(HomeToolItem(StringDecoder.decode(""), Html.fromHtml(String.format(StringDecoder.decode(""))), R.drawable.ic_tem_safety, "", 2, Uri.parse(StringDecoder.decode(""))))

        bottomToolsList.value = bottomToolsDatas
    }

    private fun initMiddleListDatas() {
        val middleListDatas = ArrayList<HomeToolItem>()
        middleListDatas.add(HomeToolItem(StringDecoder.decode(""), Html.fromHtml(String.format(StringDecoder.decode(""))), R.drawable.ic_boost_optimastion, StringDecoder.decode(""), 2, Uri.parse(StringDecoder.decode(""))))
        middleListDatas.add(HomeToolItem(StringDecoder.decode(""), Html.fromHtml(String.format(StringDecoder.decode(""))), R.drawable.ic_battery_optimazation, "", 2, Uri.parse(StringDecoder.decode(""))))
        // When isReviewMode returns false, two more entries are appended, giving four items.
        // Otherwise the list has two.
        if (!AppSettings.isReviewMode(CleanerApplication.appContext())) {
            middleListDatas.add(HomeToolItem(StringDecoder.decode(""), Html.fromHtml(String.format(StringDecoder.decode(""))), R.drawable.ic_file_optimation, "", 2, Uri.parse(StringDecoder.decode(""))))
            middleListDatas.add(HomeToolItem(StringDecoder.decode(""), Html.fromHtml(String.format(StringDecoder.decode(""))), R.drawable.ic_network_optimation, "", 2, Uri.parse(StringDecoder.decode(""))))
        }
        // The qualified this is required because the local list shadows the property of the same
        // name.
        this@HomeToolViewModel.middleListDatas.value = middleListDatas
    }

    private fun initTopListDatas() {
        val toolDatas = ArrayList<HomeToolItem>()
        toolDatas.add(HomeToolItem(StringDecoder.decode(""), Html.fromHtml(String.format(StringDecoder.decode(""))), R.drawable.ic_video_clean, StringDecoder.decode(""), 2, Uri.parse(StringDecoder.decode(""))))
        toolDatas.add(HomeToolItem(StringDecoder.decode(""), Html.fromHtml(String.format(StringDecoder.decode(""))), R.drawable.ic_wechat_clean, "", 2, Uri.parse(StringDecoder.decode(""))))
        toolDatas.add(HomeToolItem(StringDecoder.decode(""), Html.fromHtml(String.format(StringDecoder.decode(""))), R.drawable.ic_photo_clean, "", 2, Uri.parse(StringDecoder.decode(""))))
        toolDatas.add(HomeToolItem(StringDecoder.decode(""), Html.fromHtml(String.format(StringDecoder.decode(""))), R.drawable.ic_rub_clean, "", 2, Uri.parse(StringDecoder.decode(""))))

        // The top list always holds these four entries, published in a single assignment.
        topListDatas.value = toolDatas
    }
}
