/*
 * Drives a home screen of score-raising cleanup tasks. It derives a current score from the time of
 * the last full scan. It builds task cards, each hidden until its own cooldown has passed, and
 * loads a server-supplied bottom list and header icons. The UI observes the LiveData fields.
 * enterQueue records finished tasks, and onResume starts a background loop that drains them. For
 * each one it animates and saves the new score, then removes the card on the UI thread. The scan
 * and every card cooldown share one ten-minute interval, kept as timestamps in CleanPrefs.
 */
package com.lorvaria.cleaner.module.home.index.style4

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.index.bean.HomeDataBean
import com.lorvaria.cleaner.module.home.index.bean.HomeHeaderIconBean
import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean
import com.lorvaria.cleaner.utils.CommonSettingConfig
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.AnalyticsTracker
import unnamed.AppSettings
import unnamed.FileSizeFormatter
import unnamed.CleanItem
import unnamed.CleanPrefs
import unnamed.LogHelper
import unnamed.ScoreItem
import unnamed.StringDecoder
import unnamed.ThreadUtils2
import unnamed.ToastUtils3

class HomeStyle4ViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each entry pairs the item's list position at enqueue time with the item; handleQueue ignores
     * that position and looks the item up again by type.
     */
    var cleanTaskQueue: LinkedBlockingQueue<Pair<Int, CleanItem>> = LinkedBlockingQueue<Pair<Int, CleanItem>>()
    /**
     * Timestamps stored here are read by handleCurrentScoreData and needShowTask, and written by
     * onScanEnd, needShowTask and saveTimestamp.
     */
    var mCache: CleanPrefs = CleanPrefs.getInstance()
    //当前评分
    var currentScore: Float = 0f
    /**
     * Set only in fetchData, from currentScore.
     */
    var totalScore = MutableLiveData<Float>()
    /**
     * Receives one ScoreItem per drained task (start score, end score, label), posted from the
     * background loop.
     */
    var animAction: MutableLiveData<ScoreItem> = MutableLiveData()
    var listData = MutableLiveData<ArrayList<MultiTypeAsyncAdapter.Item>>()
    var listBottomData = MutableLiveData<List<HomeListItemBean>>()
    var welfareData = MutableLiveData<List<HomeHeaderIconBean>>()
    /**
     * True while a full scan is due; fetchData sets it from needScanning and onScanEnd clears it.
     */
    var handleScan = MutableLiveData<Boolean>()

    //是否需要扫描
    private var needScanning = false

    //缓存间隔10分钟
    private val interval: Int = 10 * 60 * 1000

    /**
     * Runs first so needScanning and currentScore are ready before fetchData reads them.
     */
    init {
        handleCurrentScoreData()
    }


    /**
     * Recomputes the base score before adding, so a task drained after the scan interval expires
     * starts from a fresh random score. Example: saved score 4.5 and task score 1.0 animate from
     * 4.5 to 5.5.
     */
    private fun beginPlusAim(task: CleanItem){
        handleCurrentScoreData()
        val currentPlusScore = currentScore + task.score as Float
        val content = "${task.task}+${task.score}"
        animAction.postValue(ScoreItem(currentScore,currentPlusScore, content))

        // Saving the sum means the next queued task starts from this new value.
        currentScore = currentPlusScore
        AppSettings.saveCurrentScore(currentScore)

        AnalyticsTracker.track(StringDecoder.decode(""), currentScore.toString(), task.score.toString(), task.task)
    }



    /**
     * 结束扫描
     */
    fun onScanEnd() {
        // Stores the scan time first, so the next ten minutes count as not needing a scan.
        // fetchCleanItem then runs while needScanning is still true, so needShowTask clears every
        // card's timestamp and shows all five cards. Only after that is the flag lowered.
        mCache.saveTime(System.currentTimeMillis(), SCAN_TASK)
        fetchCleanItem()
        needScanning = false
        handleScan.value = false


    }

    /**
     * 加入队列，执行 +分操作
     */
    fun enterQueue(actionType: Int) {
        // Only a type currently present in listData can be queued; any other type is dropped
        // silently.
        val indexItem = indexItem(actionType)
        if(indexItem != null) {
            cleanTaskQueue.offer(indexItem)
        }
    }




    /**
     * 释放封面点击事件
     */
    fun handleCoverClick() {
        (listData.value?.getOrNull(0) as CleanItem?)?.performClick()
    }

    /**
     * 检查指定位置是否为同类型的任务项
     */
    private fun checkIsItem(listData:ArrayList<MultiTypeAsyncAdapter.Item>?, position:Int, task: CleanItem):Boolean {
        // position must lie inside the list, since get throws otherwise; a null list gives false.
        val index = listData?.get(position) as CleanItem?
        return if (index != null) {
            index.type == task.type
        } else {
            false
        }
    }

    /**
     * 处理队列任务
     */
    private fun handleQueue(){
        // Each call starts a new background loop, so poll can return null when another loop has
        // taken the last entry, which ends this one.
        ThreadUtils2.runInBackground({

            while (cleanTaskQueue.size > 0){
                val poll = cleanTaskQueue.poll() ?: break
                beginPlusAim(poll.second)
                // Lookup and removal happen on the UI thread, where listData.value is read and
                // changed; the check makes sure the item at the found index really has the task's
                // type.
                ThreadUtils2.runInUiThread {
                    // 前面的任务移除后位置会变，按类型重新找
                    val value = listData.value
                    val position = indexItem(poll.second.type)?.first
                    if (position != null && checkIsItem(value, position, poll.second)) {
                        value?.removeAt(position)
                        listData.postValue(value)
                    }
                }

                // The 500 ms pause spaces out one score animation per task.
                Thread.sleep(500)

            }



        })

    }

    /**
     * 加载数据
     */
    fun fetchData() {
        totalScore.value = currentScore
        handleScan.value = needScanning
        loadHomeData()
        // When a scan is due, cards are built later by onScanEnd instead.
        if(!needScanning) {
            fetchCleanItem()
        }
    }
    /**
     * 清理项
     */
    private fun fetchCleanItem() {
        // Builds five candidate cards with random weights and keeps only those needShowTask
        // allows. listData is assigned with setValue, so this must run on the main thread.
        val itemArray = arrayListOf<MultiTypeAsyncAdapter.Item>()
        val r = kotlin.random.Random
        //清理垃圾
        CleanItem().apply {
            title = StringDecoder.decode("")
            type = JUNK_CLEAN
            sizeText = generationRandomSizeText(type)
            subtitle = StringDecoder.decode("")
            bgRes = R.drawable.ic_home_list_bg_junk_4
            iconRes = R.drawable.ic_home_list_junk_4
            // Example: a random 15..20 divided by 10 gives a weight from 1.5 to 2.0.
            weight = IntRange(15, 20).random(r) / 10f
            action = generationAction(type)
            desc = StringDecoder.decode("")
            //判断任务是否达到时间
            if(needShowTask(task)){
                itemArray.add(this)
            }
        }

        //后台加速
        CleanItem().apply {
            title = StringDecoder.decode("")
            type = BOOST
            sizeText = generationRandomSizeText(type)
            subtitle = StringDecoder.decode("")
            bgRes = R.drawable.ic_home_list_bg_memory_4
            iconRes = R.drawable.ic_home_list_memory_boost4
            weight = IntRange(10, 15).random(r) / 10f
            desc = StringDecoder.decode("")
            action = generationAction(type)
            //判断任务是否达到时间
            if(needShowTask(task)){
                itemArray.add(this)
            }
        }

        //病毒扫描
        CleanItem().apply {
            title = StringDecoder.decode("")
            type = VIRUS_SCAN
            sizeText = generationRandomSizeText(type)
            subtitle = StringDecoder.decode("")
            bgRes = R.drawable.ic_home_list_bg_virus_4
            iconRes = R.drawable.ic_home_list_virus4
            weight = IntRange(10, 15).random(r) / 10f
            desc = StringDecoder.decode("")
            // Virus scan gets level 3, while the power and cooler cards below get level 2.
            level = 3
            action = generationAction(type)
            //判断任务是否达到时间
            if(needShowTask(task)){
                itemArray.add(this)
            }
        }

        //省电
        CleanItem().apply {
            title = StringDecoder.decode("")
            type = POWER_SAVE
            sizeText = Pair(StringDecoder.decode(""), StringDecoder.decode(""))
            subtitle = StringDecoder.decode("")
            weight = IntRange(4, 8).random(r) / 10f
            bgRes = R.drawable.ic_home_list_bg_power_4
            iconRes = R.drawable.ic_home_list_power_4
            desc = StringDecoder.decode("")
            level = 2
            action = generationAction(type)
            //判断任务是否达到时间
            if(needShowTask(task)){
                itemArray.add(this)
            }
        }

        //手机降温
        CleanItem().apply {
            title = StringDecoder.decode("")
            type = COOLER
            // The displayed number is a random integer from 30 to 70 inclusive.
            sizeText = Pair("${IntRange(30, 70).random(r)}", StringDecoder.decode(""))
            subtitle = StringDecoder.decode("")
            weight = IntRange(4, 7).random(r) / 10f
            bgRes = R.drawable.ic_home_list_bg_cooler_4
            iconRes = R.drawable.ic_home_llist_cooler_4
            desc = StringDecoder.decode("")
            level = 2
            action = generationAction(type)

            //判断任务是否达到时间
            if(needShowTask(task)) {
                itemArray.add(this)
            }
        }


        // The list is replaced even when empty, for example when every card is still in cooldown.
        listData.value = itemArray

    }

    private fun loadHomeData() {
        val api = AccountManager.getInstance().api
        // The success callback parses the response and posts the bottom list and header icons; the
        // failure callback only shows a toast.
        api.fetchHomeData({ response: JSONObject ->

            LogHelper.logWithTag(StringDecoder.decode(""), response.toString())
            // fastjson parses the extracted string field into HomeDataBean.
            val jsonString = response.optString(StringDecoder.decode(""))
            val homeDataBean = JSON.parseObject(jsonString, HomeDataBean::class.java)

            CommonSettingConfig.getInstance().setPhoneSpeedTask(homeDataBean.phoneSpeedTask);
            CommonSettingConfig.getInstance().setUnlockSafe(homeDataBean.isUnlockSafe())

            // On a market channel, flow items flagged isCheckMarket are dropped and the header
            // list is cleared before posting.
            val enableFilter = AppSettings.isMarketChannel(getApplication<Application>())
            if(enableFilter) {
                //删除市场评分
                if (!homeDataBean.isFlowListEmpty) {
                    // Walking backwards keeps removeAt from shifting indices not yet visited;
                    // removing index 3 of 5 leaves 0..2 where they were.
                    for (i in homeDataBean.waterfallFlowList.size - 1 downTo 0) {
                        if (homeDataBean.waterfallFlowList[i].isCheckMarket) {
                            homeDataBean.waterfallFlowList.removeAt(i)
                        }
                    }
                }
                //删除头部
                if (!homeDataBean.isHeaaderListEmpty) {
                    homeDataBean.headerList = null
                }
            }

            val bottomView = homeDataBean.waterfallFlowList
            renderBottomView(bottomView)
            // postValue is used here because the callback thread is not known to be the main
            // thread.
            welfareData.postValue(homeDataBean.headerList)

        }, { error ->
            ThreadUtils2.runOnMainThread {
                // The toast is moved to the main thread.
                ToastUtils3.showToast(getApplication<Application>(), error.message)
            }
        })

    }

    /**
     * 渲染首页底部列表
     */
    private fun renderBottomView(bottomView: List<HomeListItemBean>) {
        listBottomData.postValue(bottomView)
    }

    /**
     * 生成任务项的大小文案
     */
    private fun generationRandomSizeText(actionType: Int): Pair<String, String> {
        val content = when(actionType) {
            JUNK_CLEAN -> {
                // nextInt(1024) returns 0..1023, so the size is 1126..2149 MiB; 0 gives 1126 *
                // 1048576 = 1180696576 bytes before formatting.
                val cleanSize = (java.util.Random().nextInt(1024) + 1126).toLong() * 1024 * 1024
                val sizeResult = FileSizeFormatter.formatSize(cleanSize)
                Pair(sizeResult.first, sizeResult.second)
            }
            // The boost figure comes from the configured speedValue, not from a random number.
            BOOST -> Pair(CommonSettingConfig.getInstance().speedValue.toString(), StringDecoder.decode(""))
            VIRUS_SCAN -> Pair(StringDecoder.decode(""), StringDecoder.decode(""))
            else -> Pair("", "")
        }
        return content
    }

    /**
     * 拼接任务对应的动作字符串
     */
    private fun generationAction(actionType: Int): String {
        // The result is a shared prefix joined to a per-type body; unknown types get the fallback
        // body.
        val head = StringDecoder.decode("")
        val body = when(actionType) {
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
            else -> StringDecoder.decode("")
        }

        return head + body
    }


    /**
     * 查找指定类型的任务项及其位置
     */
    private fun indexItem(actionType: Int): Pair<Int, CleanItem>?{
        // Returns the first item whose type matches, together with its index, or null when no list
        // is loaded yet. Every element is cast to CleanItem, so the list must hold only CleanItem
        // entries.
        val listValue = listData.value?:return null
        listValue.forEachIndexed { index, item ->
            val cleanItem = item as CleanItem
            if(cleanItem.type == actionType){
                return Pair(index, cleanItem)
            }
        }
        return null
    }


    /**
     * 根据上次扫描时间计算当前评分
     */
    private fun handleCurrentScoreData() {
        // Time elapsed since the last recorded full scan.
        val interval = System.currentTimeMillis() - mCache.getTime(SCAN_TASK)
        needScanning =  interval >= this.interval
        // If a scan is due, the saved score is reset to 0 and a random 2.0 to 3.5 is used.
        // Otherwise a positive saved score is reused, and a saved score of 0 or less also falls
        // back to random.
        currentScore = if(needScanning) {
            AppSettings.saveCurrentScore(0f)
            IntRange(20, 35).random(kotlin.random.Random.Default) / 10f
        } else {
            if(AppSettings.getSavedScore() <= 0f) {
                IntRange(20, 35).random(kotlin.random.Random.Default) / 10f
            } else {
                AppSettings.getSavedScore()
            }
        }
    }

    /**
     * 用于判断某一个任务是否需要展示，根据上次保存的时间戳来判断
     */
    private fun needShowTask(task: String): Boolean {
        // During a scan, every card's timestamp is zeroed so it shows now and starts fresh.
        if (needScanning) {// 扫描中，是需要展示的
            // 扫描中，前置要清除保存的时间戳
            mCache.saveTime(0, task)
            return true
        } else {
            val interval = System.currentTimeMillis() - mCache.getTime(task)
            // Example: a task finished 4 minutes ago stays hidden; one finished 12 minutes ago
            // shows again.
            return if (interval < this.interval) return false else true
        }
    }

    /**
     * 按分数排序
     */
    fun sortData(data:ArrayList<MultiTypeAsyncAdapter.Item>):List<MultiTypeAsyncAdapter.Item>{

        // Sorts ascending by score into a new list, leaving the input unchanged.
        return data.sortedWith(Comparator { first, second ->
            ((first as CleanItem).score as Float).compareTo((second as CleanItem).score as Float)
        }).toList()
    }

    /**
     * 渲染动画数据
     */
    fun renderAnimData(data:List<MultiTypeAsyncAdapter.Item>):List<MultiTypeAsyncAdapter.Item>{

        // Changes the items in place and returns the same list; only the element at index 0 is
        // marked firstItem.
        data.forEachIndexed { index, item ->
            if (item is CleanItem) {
                item.firstItem = index == 0
            }
        }
        return data
    }

    /**
     * Drains any tasks queued while the screen was away.
     */
    fun onResume() {
        handleQueue()
    }

    companion object {

        /**
         * Key under which the last full-scan time is stored.
         */
        @JvmField
        val SCAN_TASK: String = StringDecoder.decode("")
        //手机降温
        const val COOLER = 1
        //相册整理
        const val DUPLICATE_PHOTO = 4
        //微信垃圾清理
        const val WECHAT_CLEAN = 7
        //应用加锁
        const val APP_LOCKER = 8
        //垃圾清理
        const val JUNK_CLEAN = 9
        //后台加速
        const val BOOST = 10
        //病毒扫描
        const val VIRUS_SCAN = 11

        //省电
        const val POWER_SAVE = 2

        //应用管理
        const val APP_MANAGER = 3

        //游戏加速
        const val GAME_BOOST = 5
        /**
         * 保存查杀时间戳
         */
        fun saveTimestamp(type: Int, task: String?) {
            // Only task is used as the key. Writing the current time hides that card for the next
            // ten minutes.
            CleanPrefs.getInstance().saveTime(System.currentTimeMillis(), task)
        }
    }
}
