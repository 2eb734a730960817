/*
 * Builds the rows of a list of "me" screen entries and publishes them through listDataLiveData for
 * an observing screen. fetchListIItemList always creates a message row whose text embeds a URL
 * from AppRouter. It adds a settings row, and shows the message row, only when a string check and
 * AppSettings both allow it. A private helper counts listed permissions whose status is not
 * granted.
 */
package com.lorvaria.cleaner.module.mine.index.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.cleaner.R

import unnamed.MeItem
import unnamed.PermissionChecker2
import unnamed.AppRouter
import unnamed.PermissionListProvider
import unnamed.StringDecoder
import unnamed.AppContext
import unnamed.AppSettings

class MeFragmentViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Counts permissions from the provider whose status is anything other than 3. A null or empty
     * list returns 0; for statuses 3, 2, 3 the result is 1.
     */
    private fun getPermissionCount(): Int {
        val permissions = PermissionListProvider.getPermissionList()
        var permissionCount = 0
        if (permissions != null && permissions.isNotEmpty()){
            for (permission in permissions) {
                val checkStatuse = PermissionChecker2.getPermissionStatus(getApplication<Application>(), permission.getPermissionType(), 1)
                // 3 means the permission is already granted
                if (checkStatuse != 3){
                    permissionCount++
                }
            }
        }
        return permissionCount
    }
    /**
     * 我的列表数据
     */
    var listDataLiveData = MutableLiveData<ArrayList<MultiTypeAsyncAdapter.Item>>()

    fun fetchListIItemList() {
        val itemList = ArrayList<MultiTypeAsyncAdapter.Item>()
        val url = AppRouter.buildUrl(getApplication<Application>())
        val msgItem = MeItem()
        msgItem.setTitle(StringDecoder.decode(""))
        msgItem.setIconRes(R.drawable.ic_me_msg)
        // Starts hidden and becomes visible only in the branch below, so when that branch is
        // skipped the posted list holds a single hidden row.
        msgItem.setVisible(false)
        // The router URL is placed between two decoded text pieces to form the description.
        msgItem.setDesc(StringDecoder.decode("") + url + StringDecoder.decode(""))
        itemList.add(msgItem)
        if (StringDecoder.decode("") == StringDecoder.decode("") || StringDecoder.decode("") == StringDecoder.decode("")) {
            if (AppSettings.isEnabled(AppContext.get())) {
                msgItem.setVisible(true)
                val settingItem = MeItem()
                settingItem.setTitle(StringDecoder.decode(""))
                settingItem.setIconRes(R.drawable.ic_me_setting)
                settingItem.setVisible(false)
                settingItem.setDesc(StringDecoder.decode(""))
                itemList.add(settingItem)
            }
        }
        // postValue lets this run off the main thread. If it is called twice before delivery,
        // observers receive only the later list.
        listDataLiveData.postValue(itemList)
    }

}
