/*
 * Drives the third home screen style: it builds the task cards, a bottom grid from server data and
 * a header list, and publishes each of them through LiveData for the screen to observe. A score is
 * kept in currentScore. It is restored from AppSettings, or reseeded at random when the last scan
 * time saved under SCAN_TASK is at least ten minutes old, which also makes a scan required.
 * fetchData publishes the score, the scan flag and the lists. onScanEnd closes a scan and rebuilds
 * the cards. A finished task is queued by enterQueue, and onResume drains the queue in the
 * background, adding each card's score with an animation and removing that card from the list.
 */
package com.lorvaria.cleaner.module.home.index.style3

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter.Item
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.index.bean.HomeDataBean
import com.lorvaria.cleaner.module.home.index.bean.HomeHeaderIconBean
import com.lorvaria.cleaner.module.home.index.style3.bean.AnimDataBean
import com.lorvaria.cleaner.module.home.index.style3.bean.HomeListItem
import com.lorvaria.cleaner.module.home.index.style3.bean.MainGridItem
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.test.rommatch.entity.AutoPermission
import unnamed.AccountManager
import unnamed.AnalyticsTracker
import unnamed.CleanPrefs
import unnamed.FileSizeFormatter
import unnamed.LogHelper
import unnamed.PermissionChecker2
import unnamed.PermissionListProvider
import unnamed.StringDecoder
import unnamed.ThreadUtils2
import unnamed.ToastUtils3
import unnamed.AppSettings
import java.util.concurrent.LinkedBlockingQueue

/**
 * desc: 主页样式3 viewModel
 */
class HomeStyle3ViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * CleanPrefs key holding the time of the last full scan; handleCurrentScoreData compares
         * it with now to decide whether a scan is needed.
         */
        @JvmField
        val SCAN_TASK: String = StringDecoder.decode("")

        /**
         * Saves the current time under key; when key equals a card title, needShowTask keeps that
         * card hidden for the next ten minutes.
         */
        fun recordTime(taskType: Int, key: String?) {
            CleanPrefs.getInstance().saveTime(System.currentTimeMillis(), key)
        }

        /** A task card was tapped: report which. */
        fun reportItemClick(actionType: Int, title: String?) {
            // A null title is reported as an empty string.
            AnalyticsTracker.track(StringDecoder.decode(""), actionType.toString(), title ?: "")
        }

        /**
         * Action type codes, stored as HomeListItem.actionType and used by generationAction to
         * pick the scheme suffix.
         */
        const val COOLER = 1 //电池降温
        const val POWER_SAVE = 2 //省电优化
        const val APP_MANAGER = 3 //应用管理

        const val DUPLICATE_PHOTO = 4 //重复照片清理
        const val GAME_BOOST = 5 //游戏加速
        const val WECHAT_CLEAN = 7 //微信专清

        const val APP_LOCKER = 8 //程序锁
        const val JUNK_CLEAN = 9 //垃圾清理

        const val BOOST = 10 // 内存加速

        const val VIRUS_SCAN = 11 //病毒查杀
        const val PERMISSION_FIX = 12 // 权限修复

    }

    /**
     * Task cards; indexItem and checkIsItem cast every element to HomeListItem, so only
     * HomeListItem instances may be put here.
     */
    var listData: MutableLiveData<ArrayList<Item>> = MutableLiveData()
    /**
     * Bottom grid of MainGridItem built from the server's waterfall list, posted from the
     * fetchHomeData success callback.
     */
    var listBottomData: MutableLiveData<ArrayList<Item>> = MutableLiveData()
    /**
     * Header entries from the server; in the market channel a non-empty header list is replaced by
     * null before posting.
     */
    var welfareData: MutableLiveData<List<HomeHeaderIconBean>> = MutableLiveData()
    /**
     * One AnimDataBean per scored task, carrying the start score, the end score and the label
     * shown during the animation.
     */
    var animAction: MutableLiveData<AnimDataBean> = MutableLiveData()
    var totalScore: MutableLiveData<Int> = MutableLiveData()
    var handleScan: MutableLiveData<Boolean> = MutableLiveData()
    var canGetCash: MutableLiveData<Boolean> = MutableLiveData()
    var mCache: CleanPrefs = CleanPrefs.getInstance()
    /**
     * Pairs of (index when queued, card); handleQueue ignores the stored index and looks the card
     * up again by actionType.
     */
    var cleanTaskQueue: LinkedBlockingQueue<Pair<Int, HomeListItem>> = LinkedBlockingQueue()

    /**
     * Score shown on screen; set by handleCurrentScoreData and raised by beginPlusAim.
     */
    var currentScore: Int = 0
    /**
     * True when the last scan is at least interval old; while true, cards are built only after
     * onScanEnd.
     */
    private var needScanning: Boolean = false
    /**
     * Set while draining the queue to whether more tasks remain after the one being handled.
     */
    private var hasDeleteItem: Boolean = false
    /**
     * Ten minutes in milliseconds (600000), used both for the scan window and for hiding each
     * finished card.
     */
    private val interval: Int = 10 * 60 * 1000

    var isMarketCheck: Boolean = AppSettings.isMarketChannel(application)

    /**
     * Runs before fetchData so that currentScore and needScanning are ready when first published.
     */
    init {
        handleCurrentScoreData()
    }

    /**
     * Must run on the main thread because it sets LiveData values directly; when a scan is needed
     * the cards are built later by onScanEnd.
     */
    fun fetchData() {
        totalScore.value = this.currentScore
        handleScan.value = this.needScanning
        loadHomeData()
        if (!this.needScanning) {
            fetchCleanItem()
        }
    }

    /**
     * A non-empty queue means tasks finished while the screen was away, so they are scored first;
     * otherwise, on any resume but the first, a log line is written and the cards are passed to
     * resetItemCashBeanData.
     */
    fun onResume(isFirst: Boolean) {
        if (cleanTaskQueue.size > 0) {
            handleQueue()
        } else if (!isFirst){
            LogHelper.logWithTag(StringDecoder.decode("") , StringDecoder.decode(""))
            resetItemCashBeanData(listData.value)
        }
    }

    /**
     * Does nothing when the list is null or empty.
     */
    fun handleCoverClick() {
        (listData.value?.getOrNull(0) as HomeListItem?)?.itemClick()
    }

    /**
     * The order matters: fetchCleanItem runs while needScanning is still true, so needShowTask
     * shows every card and resets each saved time to 0, and only then is the flag cleared and
     * published.
     */
    fun onScanEnd() {
        mCache.saveTime(System.currentTimeMillis(), SCAN_TASK)
        fetchCleanItem()
        needScanning = false
        handleScan.value = needScanning
    }

    /**
     * Drains the queue on a background thread; the card removal is sent to the UI thread, and the
     * 500 ms pause between tasks lets each score animation play on its own when animations are
     * enabled.
     */
    private fun handleQueue() {
        ThreadUtils2.runInBackground {
            while (cleanTaskQueue.size > 0) {
                // poll returns null if the queue emptied since the size check, which ends the
                // loop.
                val poll = cleanTaskQueue.poll() ?: break
                hasDeleteItem = cleanTaskQueue.size > 0
                beginPlusAim(poll.second)
                ThreadUtils2.runInUiThread {
                    // 前面的任务移除后位置会变，按类型重新找
                    val data = listData.value
                    // Positions shift as cards are removed, e.g. with (0, junk) and (1, boost)
                    // queued, boost sits at index 0 once junk is gone, so the index is found again
                    // by type.
                    val index = indexItem(poll.second.actionType)?.first
                    if (index != null && checkIsItem(data, index, poll.second) && data != null) {
                        data.removeAt(index)
                        // Posts the same list object after removing the card in place.
                        listData.postValue(data)
                    }
                }
                if (AppSettings.isAnimationEnabled()) {
                    Thread.sleep(500)
                } else {
                    Thread.sleep(1)
                }
            }
        }
    }

    /**
     * If the scan window has expired meanwhile, handleCurrentScoreData has reseeded the score, so
     * the cards are rebuilt and no points are added.
     */
    private fun beginPlusAim(item: HomeListItem) {
        if (handleCurrentScoreData()) {
            // 重新生成数据
            ThreadUtils2.runInUiThread {
                fetchCleanItem()
            }
            return
        }

        if (item.actionType != PERMISSION_FIX) {
            // E.g. currentScore 30 and a card worth 12 give AnimDataBean(30, 42, "title+12"), and
            // 42 is saved to AppSettings.
            val scoreEnd = currentScore + item.score as Int
            animAction.postValue(AnimDataBean(currentScore, scoreEnd, "${item.title}+${item.score}"))
            currentScore = scoreEnd
            AppSettings.saveCurrentScore(currentScore)
            AnalyticsTracker.track(
                StringDecoder.decode(""),
                currentScore.toString(),
                item.score.toString(),
                item.title
            )
        }
    }

    /**
     * Queues nothing when no card of this type is currently in the list.
     */
    fun enterQueue(actionType: Int) {
        val indexItem = indexItem(actionType)
        if (indexItem != null) {
            cleanTaskQueue.offer(indexItem)
        }
    }

    /**
     * Returns the first card whose actionType matches, with its position; null when the list is
     * unset or holds no such card.
     */
    private fun indexItem(actionType: Int): Pair<Int, HomeListItem>? {
        val data = listData.value ?: return null
        for ((index, value) in data.withIndex()) {
            if ((value as HomeListItem).actionType == actionType) {
                return Pair(index, value)
            }
        }
        // 已经不在目前列表
        return null
    }

    //----------------------------------------私有方法----------------------------------------
    private fun checkIsItem(data: ArrayList<Item>?, index: Int, item: HomeListItem): Boolean {
        // Confirms that the slot still holds a card of the same type before it is removed; false
        // when the index is out of range.
        if (data != null && index < data.size) {
            val find = data[index] as HomeListItem? ?: return false
            return find.actionType == item.actionType
        }
        // 已经不在目前列表
        return false
    }

    /**
     * Builds up to six cards in a fixed order: junk, boost, virus, power save, cooler and
     * permission fix. Each of the first five is kept only if needShowTask allows its title. It
     * sets listData.value directly, so callers off the main thread go through runInUiThread.
     */
    private fun fetchCleanItem() {
        val tempList = ArrayList<Item>()

        // 垃圾清理
        val homeListItem1 = HomeListItem()
        homeListItem1.title = StringDecoder.decode("")
        homeListItem1.actionType = JUNK_CLEAN
        homeListItem1.mainCount = generationRandomSizeText(homeListItem1.actionType)
        homeListItem1.hint = StringDecoder.decode("")
        homeListItem1.img = R.drawable.ic_main_rubbish
        homeListItem1.json = StringDecoder.decode("")
        homeListItem1.icon = R.drawable.ic_home_list_card_junk
        // Random score from 25 to 30, both ends included; the other cards use fixed scores.
        homeListItem1.score = (25..30).random()
        homeListItem1.action = generationAction(homeListItem1.actionType)
        // Button text is the decoded prefix followed by the card's score.
        homeListItem1.btnName = StringDecoder.decode("") + homeListItem1.score + ""
        homeListItem1.cashBean = getCoinBeanData(homeListItem1.actionType)
        if (needShowTask(homeListItem1.title)) {
            tempList.add(homeListItem1)
        }

        // 内存加速
        val homeListItem2 = HomeListItem()
        homeListItem2.title = StringDecoder.decode("")
        homeListItem2.actionType = BOOST
        homeListItem2.mainCount = generationRandomSizeText(homeListItem2.actionType)
        homeListItem2.hint = StringDecoder.decode("")
        homeListItem2.img = R.drawable.ic_main_memory_boost
        homeListItem2.json = StringDecoder.decode("")
        homeListItem2.icon = R.drawable.ic_home_list_card_boost
        homeListItem2.score = 12
        homeListItem2.btnName = StringDecoder.decode("") + homeListItem2.score + ""
        homeListItem2.action = generationAction(homeListItem2.actionType)
        homeListItem2.cashBean = getCoinBeanData(homeListItem2.actionType)
        if (needShowTask(homeListItem2.title)) {
            tempList.add(homeListItem2)
        }

        // 病毒查杀
        val homeListItem3 = HomeListItem()
        homeListItem3.title = StringDecoder.decode("")
        homeListItem3.actionType = VIRUS_SCAN
        homeListItem3.mainCount = generationRandomSizeText(homeListItem3.actionType)
        homeListItem3.hint = StringDecoder.decode("")
        homeListItem3.img = R.drawable.ic_main_virus
        homeListItem3.json = StringDecoder.decode("")
        homeListItem3.icon = R.drawable.ic_home_list_card_virus
        homeListItem3.score = 10
        homeListItem3.btnName = StringDecoder.decode("") + homeListItem3.score + ""
        homeListItem3.action = generationAction(homeListItem3.actionType)
        homeListItem3.cashBean = getCoinBeanData(homeListItem3.actionType)
        if (needShowTask(homeListItem3.title)) {
            tempList.add(homeListItem3)
        }

        // 省电优化
        val homeListItem4 = HomeListItem()
        homeListItem4.title = StringDecoder.decode("")
        homeListItem4.actionType = POWER_SAVE
        homeListItem4.mainCount = StringDecoder.decode("") to StringDecoder.decode("")
        homeListItem4.hint = StringDecoder.decode("")
        homeListItem4.score = 8
        homeListItem4.img = R.drawable.ic_main_save_power
        homeListItem4.json = StringDecoder.decode("")
        homeListItem4.icon = R.drawable.ic_home_list_card_power
        homeListItem4.btnName = StringDecoder.decode("") + homeListItem4.score + ""
        homeListItem4.action = generationAction(homeListItem4.actionType)
        homeListItem4.cashBean = getCoinBeanData(homeListItem4.actionType)
        if (needShowTask(homeListItem4.title)) {
            tempList.add(homeListItem4)
        }

        // 电池降温
        val homeListItem5 = HomeListItem()
        homeListItem5.title = StringDecoder.decode("")
        homeListItem5.actionType = COOLER
        // Random temperature-style figure from 30 to 70 inclusive.
        homeListItem5.mainCount = (30..70).random().toString() to StringDecoder.decode("")
        homeListItem5.hint = StringDecoder.decode("")
        homeListItem5.score = 5
        homeListItem5.img = R.drawable.ic_main_cooler
        homeListItem5.json = StringDecoder.decode("")
        homeListItem5.icon = R.drawable.ic_home_list_card_cooler
        homeListItem5.btnName = StringDecoder.decode("") + homeListItem5.score + ""
        homeListItem5.action = generationAction(homeListItem5.actionType)
        homeListItem5.cashBean = getCoinBeanData(homeListItem5.actionType)
        if (needShowTask(homeListItem5.title)) {
            tempList.add(homeListItem5)
        }

        // 权限自动修复
        val homeListItem6 = HomeListItem()
        homeListItem6.title = StringDecoder.decode("")
        homeListItem6.actionType = PERMISSION_FIX
        homeListItem6.mainCount = generationRandomSizeText(homeListItem6.actionType)
        homeListItem6.hint = StringDecoder.decode("")
        homeListItem6.score = 10
        homeListItem6.img = R.drawable.ic_main_cooler
        homeListItem6.json = StringDecoder.decode("")
        homeListItem6.icon = R.drawable.ic_home_list_card_fix
        // No score is appended here, and beginPlusAim adds no points for this type.
        homeListItem6.btnName = StringDecoder.decode("")
        homeListItem6.action = generationAction(homeListItem6.actionType)
        homeListItem6.cashBean = getCoinBeanData(homeListItem6.actionType)
        // Shown whenever at least one permission is counted, regardless of the ten-minute window.
        if (getPermissionNum() > 0) {
            tempList.add(homeListItem6)
        }

        listData.value = tempList

        if (isMarketCheck){
            // 市场渠道 不显示
            canGetCash.value = false
        }else {
            canGetCash.value = false
        }

    }

    //排序
    fun sortData(data: ArrayList<Item>): List<Item> {
        // 小的在前面
        return data.sortedWith { t1, t2 -> ((t1 as HomeListItem).score as Int).compareTo((t2 as HomeListItem).score as Int) }.toMutableList()
    }


    /**
     * Decoded scheme prefix plus a suffix picked by action type; unknown types get the else
     * suffix. Also used for grid items whose server action is empty.
     */
    private fun generationAction(actionType: Int): String {
        var scheme = StringDecoder.decode("")
        scheme += when (actionType) {
            COOLER -> StringDecoder.decode("")
            POWER_SAVE -> StringDecoder.decode("")
            APP_MANAGER -> StringDecoder.decode("")
            DUPLICATE_PHOTO -> StringDecoder.decode("")
            GAME_BOOST -> StringDecoder.decode("")
            WECHAT_CLEAN -> StringDecoder.decode("")
            APP_LOCKER -> StringDecoder.decode("")
            JUNK_CLEAN -> StringDecoder.decode("")
            BOOST -> StringDecoder.decode("")
            VIRUS_SCAN -> StringDecoder.decode("")
            PERMISSION_FIX -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        return scheme
    }

    /**
     * @param actionType 任务类型
     */
    private fun generationRandomSizeText(actionType: Int): Pair<String, String> {
        // Returns the number text and the unit text shown on a card.
        var result: Pair<String, String>
        when (actionType) {
            JUNK_CLEAN -> {
                // 垃圾清理 随机出 1126MB ~ 2149MB 的数据
                val random = (1126 + java.util.Random().nextInt(1024)).toLong()
                val pair = FileSizeFormatter.formatSize(random * 1024 * 1024)
                result = pair.first to pair.second
            }
            BOOST -> {
                // Set by loadHomeData from the server, so cards built before that response show
                // whatever value the config already held.
                val phoneSpeedTask = CommonSettingConfig.getInstance().getPhoneSpeedTask()
                result = phoneSpeedTask.toString() to StringDecoder.decode("")
            }
            VIRUS_SCAN -> {
                // Random count from 2 to 5 inclusive.
                result = (2..5).random().toString() to StringDecoder.decode("")
            }
            PERMISSION_FIX -> {
                result = getPermissionNum().toString() to StringDecoder.decode("")
            }
            else -> {
                // Power save and cooler set their own mainCount, so they do not rely on this empty
                // pair.
                result = "" to ""
            }
        }
        return result
    }

    /**
     * Counts auto permissions whose checked status is not 3; returns 0 when the provider returns
     * null or an empty list.
     */
    private fun getPermissionNum():Int{
        val autoPermissions = PermissionListProvider.getAutoPermissions()
        var permissionNum = 0
        if (autoPermissions?.isNotEmpty() == true) {
            autoPermissions.forEach { item: AutoPermission ->
                val status = PermissionChecker2.checkPermission(
                    getApplication(),
                    item.permissionType,
                    1
                )
                if (status != 3) {
                    permissionNum++
                }
            }
        }
        return permissionNum
    }


    /**
     * E.g. last scan 11 minutes ago: 660000 ≥ 600000, so the stored score is reset to 0 and
     * currentScore becomes a random 25 to 35. If the scan was 5 minutes ago and 42 is stored, 42
     * is kept. Returns the scan flag.
     */
    private fun handleCurrentScoreData(): Boolean {
        needScanning = (System.currentTimeMillis() - mCache.getTime(SCAN_TASK)) >= interval
        if (needScanning) {
            // 重置currentScore
            AppSettings.saveCurrentScore(0)
        }
        currentScore = if (needScanning || AppSettings.getCurrentScore() <= 0) {
            (25..35).random()
        } else {
            AppSettings.getCurrentScore()
        }
        return needScanning
    }

    /**
     * Success parses the home payload, stores the speed task and unlock flag, filters
     * market-channel content and posts both lists with postValue, which works from any thread;
     * failure shows the error message as a toast on the UI thread.
     */
    private fun loadHomeData() {
        AccountManager.getInstance().api.fetchHomeData(
            {
                val homeData = JSON.parseObject(
                    it.optString(StringDecoder.decode("")),
                    HomeDataBean::class.java
                )
                CommonSettingConfig.getInstance().phoneSpeedTask = homeData.phoneSpeedTask
                CommonSettingConfig.getInstance().setUnlockSafe(homeData.isUnlockSafe)

                if (AppSettings.isMarketChannel(getApplication())) {
                    // 市场渠道 屏蔽敏感内容
                    if (!homeData.isFlowListEmpty) {
                        // Walks backwards so that each removeAt leaves the indexes still to be
                        // visited unchanged.
                        for (i in homeData.waterfallFlowList.size - 1 downTo 0) {
                            if (homeData.waterfallFlowList[i].isCheckMarket()) {
                                homeData.waterfallFlowList.removeAt(i)
                            }
                        }
                    }
                    if (!homeData.isHeaaderListEmpty) {
                        // welfareData then receives null, not an empty list.
                        homeData.headerList = null
                    }
                }

                renderBottomView(renderBottomData(homeData))
                welfareData.postValue(homeData.headerList)
            },
            {
                ThreadUtils2.runInUiThread {
                    ToastUtils3.showToast(getApplication(), it.message)
                }
            }
        )
    }


    /**
     * During a scan every card is shown and its saved time is reset to 0, so it stays visible
     * afterwards. Otherwise a card shows only once ten minutes have passed since the time saved
     * under its title, so a task recorded 3 minutes ago stays hidden.
     */
    private fun needShowTask(task: String?): Boolean {
        var needShow: Boolean
        if (needScanning) {
            needShow = true
            mCache.saveTime(0, task)
        } else {
            needShow = (System.currentTimeMillis() - mCache.getTime(task)) >= interval
        }
        return needShow
    }

    /**
     * One MainGridItem per waterfall entry, with the server action kept unless empty; in the
     * market channel, entries with any of four titles are skipped.
     */
    private fun renderBottomData(homeData: HomeDataBean): ArrayList<Item> {
        val items: ArrayList<Item> = ArrayList()


        for (it in homeData.waterfallFlowList) {


            val mainGridItem = MainGridItem()
            mainGridItem.title = it.title
            mainGridItem.img = it.img
            mainGridItem.action = if (TextUtils.isEmpty(it.action)) {
                generationAction(it.type)
            } else {
                it.action
            }

            if (AppSettings.isMarketChannel(getApplication())) {
                // 市场渠道 屏蔽敏感内容
                if (mainGridItem.title == StringDecoder.decode("")
                    || mainGridItem.title == StringDecoder.decode("")
                    || mainGridItem.title == StringDecoder.decode("")
                    || mainGridItem.title == StringDecoder.decode("")) {
                    continue
                }
            }


            items.add(mainGridItem)
        }

        return items
    }

    private fun renderBottomView(items: ArrayList<Item>) {
        listBottomData.postValue(items)
    }

    /**
     * Returns 0 for every action type.
     */
    private fun getCoinBeanData(actionType: Int): Int {
        return 0
    }

    private fun resetItemCashBeanData(data: ArrayList<Item>?) {
    }

    /**
     * Flags only the element at index 0 for the button animation, changing the items in place and
     * returning the same list; if that element is not a HomeListItem, no item is flagged.
     */
    fun renderAnimData(data: List<Item>): List<Item> {
        data.forEachIndexed { index, item ->
            if (item is HomeListItem) {
                item.showButtonAnim = index == 0
            }
        }
        return data
    }
}
