/*
 * Holds the home screen's figures: used storage and its percentage from StorageInfo2, a random
 * score and memory value, a LiveData for the junk size, and a LiveData of three bottom tools built
 * at construction. The getClean methods derive after-cleaning numbers from these fields, using a
 * long read from AppInfo set against total storage. getCleanScore changes score itself, so
 * repeated calls keep raising it until it is capped at 99. refreshRandomNumber redraws both random
 * values. rubbish must hold a value before the else branch of getCleanStore runs.
 */
package com.lorvaria.cleaner.module.home.index.model

import android.app.Activity
import android.net.Uri
import android.text.Html
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.base.CleanerApplication
import com.lorvaria.cleaner.module.home.index.fragment.HomeFragmentEx
import unnamed.AppInfo
import unnamed.FileSizeFormatter
import unnamed.HomeToolItem
import unnamed.StorageInfo2
import unnamed.StringDecoder
import java.math.BigDecimal

/**
 * Both secondary constructors delegate here, so the init block fills bottomToolsList whichever
 * constructor is used.
 */
class HomeFragmentViewModel() : ViewModel() {
    private var activity : Activity? = null
    private var fragment :Fragment? = null

    /**初始数据数已用存储*/
    var useedStorage = StorageInfo2.usedStorage()
    /**垃圾数据*/
    var rubbish = MutableLiveData<Long>()
    /**手机评分*/
    var score = (60..80).random()
    /**存储占比*/
    var storagePercentage = StorageInfo2.storagePercentage()
    /**运行内存*/
    var runingMemory = (50..80).random()
    /**底部栏展示的功能模块list*/
    var bottomToolsList = MutableLiveData<List<HomeToolItem>>()

    companion object {
        // Values are in milliseconds, for example 30 * 60 * 1000 = 1,800,000; these suit the
        // refreshTime argument of isDirty.
        private const val TIME_INTERVAL_MILLS = 30 * 60 * 1000L

        const val MINUTE_1 = 1 * 60 * 1000L
        const val MINUTE_30 = 30 * 60 * 1000L
        const val MINUTE_10 = 10 * 60 * 1000L

    }

    init {
        initBottomToolsData()
    }


    constructor(activity: Activity) : this() {
        this.activity = activity
    }

    constructor(fragment: HomeFragmentEx) : this() {
        this.fragment = fragment
    }

    private fun initBottomToolsData(){
        // This local list shadows the field of the same name and is published at the end of the
        // method.
        val bottomToolsList = java.util.ArrayList<HomeToolItem>()
        //降温
        bottomToolsList.add(
            HomeToolItem(
                StringDecoder.decode(""),
                Html.fromHtml(String.format(StringDecoder.decode(""))),
                R.drawable.ic_temperature,
                StringDecoder.decode(""),
                2,
                Uri.parse(StringDecoder.decode(""))
            )
        )
        //加速
        bottomToolsList.add(
            HomeToolItem(
                StringDecoder.decode(""),
                Html.fromHtml(String.format(StringDecoder.decode(""))),
                R.drawable.ic_boost,
                "",
                2,
                Uri.parse(StringDecoder.decode(""))
            )
        )
        //超级省电
        bottomToolsList.add(
            HomeToolItem(
                StringDecoder.decode(""),
                Html.fromHtml(String.format(StringDecoder.decode(""))),
                R.drawable.ic_battery,
                "",
                2,
                Uri.parse(StringDecoder.decode(""))
            )
        )


        // setValue must run on the main thread, so the view model has to be constructed there.
        this.bottomToolsList.value = bottomToolsList
    }

    fun getCleanRuningMemory():Int{
        // Subtracts 10..25 from a value in 50..80, for example 70 - 18 = 52, so results fall in
        // 25..70.
        return  this.runingMemory-(10..25).random()
    }

    fun getCleanScore():Int{
        // A ratio below 1 adds 10..15 and anything else adds 15..20; for example 72 + 17 = 89.
        if((AppInfo.getLong(CleanerApplication.getContext(), StringDecoder.decode(""),0L) * 3 / StorageInfo2.getTotalStorage()*100)<1){
            score+= (10..15).random()
        }else{
            score+=(15..20).random()
        }
        // The cap keeps the score below 100: 85 + 18 = 103 becomes 99.
        if (score>=100){
            score =99
        }
        return score
    }

    fun getCleanStore():Int{
        var clearStore = storagePercentage
        if((AppInfo.getLong (CleanerApplication.getContext(), StringDecoder.decode(""),0L) * 3 / StorageInfo2.getTotalStorage()*100)<1){
            // In the small-ratio branch, 5..15 points come off the percentage. If that reaches
            // zero or below, the fallback takes off between a tenth and half instead: 8 becomes 8
            // - (0..4), giving 4..8.
            clearStore -= (5..15).random()
            if (clearStore<=0){
                clearStore = storagePercentage - (storagePercentage/10..storagePercentage/2).random()
            }
        }else{
            // Used storage minus three times the junk is divided by total storage to 20 decimal
            // places. The result is then scaled by a decoded factor and truncated to Int. This
            // throws if rubbish has no value.
            clearStore = BigDecimal(
                (useedStorage-3* rubbish.value!!).toString()
            ).divide(BigDecimal(StorageInfo2.getTotalStorage().toString()),20,BigDecimal.ROUND_HALF_UP).toDouble().toString()
                .toBigDecimal().multiply(StringDecoder.decode("").toBigDecimal()).toInt()
        }
        return clearStore
    }

    fun getNetFileSizeDescription(): String? {
        // Default size used when rubbish has no value yet.
        var size: Long = 3000000
        if (rubbish.value != null) {
            size = rubbish.value!!
        }
        val sizePair = FileSizeFormatter.formatSize(size)
        // Joins the number and the unit from the pair with no separator.
        return sizePair.first + sizePair.second
    }


    fun isDirty(visitTime:Long,refreshTime:Long): Boolean {
        // Dirty when never visited (0) or when strictly more than refreshTime has passed: 31
        // minutes after a visit with MINUTE_30 is dirty, exactly 30 minutes is not.
        return visitTime==0L ||(System.currentTimeMillis()-visitTime> refreshTime )
    }

    fun refreshRandomNumber(){
        // Redraws both values and discards any raises made by getCleanScore; the storage fields
        // are not refreshed.
        runingMemory = (50..80).random()
        score = (60..80).random()
    }
}
