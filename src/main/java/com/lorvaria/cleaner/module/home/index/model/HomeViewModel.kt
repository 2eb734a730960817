/*
 * Builds the home screen's bottom tabs and fetches bubble and whitelist data for the view. Tab
 * entries come from a fixed local list in review mode. Otherwise they come from JSON cached in
 * AppSettings, or from the tab-list request when that cache is empty. Each entry is then mapped to
 * a Fragment by its type and id, and the entries plus fragments are posted to tabDataLiveData.
 * mIsReview is set once in init and gates both the tab source and the bubble request, while
 * network results arrive through Volley listener callbacks.
 */
package com.lorvaria.cleaner.module.home.index.model

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.volley.Response
import com.blankj.utilcode.util.StringUtils
import com.clean.calendar.CalendarFragment
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment
import com.lorvaria.cleaner.module.home.index.model.bean.BubbleResultBean
import com.lorvaria.cleaner.module.home.index.model.bean.TabData
import com.lorvaria.cleaner.module.home.index.style3.HomeFragmentStyle3
import com.lorvaria.cleaner.module.home.index.style4.HomeFragmentStyle4
import com.lorvaria.cleaner.module.home.ksvideo.KsVideoFragment
import com.lorvaria.cleaner.module.home.speed.SpeedFragment
import com.lorvaria.cleaner.module.mine.index.MeFramgentEx
import com.quavafen.baidu.fragment.BaiduNewsListFragment
import com.quavafen.page.note.NoteFragment
import org.json.JSONObject
import unnamed.AppSettings
import unnamed.ApiRequestManager
import com.lorvaria.cleaner.utils.CommonSettingConfig
import unnamed.ConfigRequestManager
import unnamed.JsonUtils2
import unnamed.Logger5
import unnamed.RouterManager
import unnamed.StringDecoder

/**
 * The Application is handed to AndroidViewModel and also read in init to decide review mode.
 */
class HomeViewModel(application: Application) :
    AndroidViewModel(application) {
    //底部tab数据ViewModel
    var tabDataLiveData: MutableLiveData<TabData?> = MutableLiveData()

    //审核模式
    var mIsReview = false

    //假IDviewModel
    var fakeIdData: MutableLiveData<String> = MutableLiveData()

    /**
     * In review mode this returns before any request, so the callback never fires. On success the
     * object field is parsed into a BubbleResultBean and delivered through callback.onChanged. On
     * error the failure is only logged and the callback is not called.
     */
    @Throws(Exception::class)
    fun getBubbleDataFromNet(callback: Observer<BubbleResultBean>) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + mIsReview)
        if (mIsReview) {
            return
        }
        ApiRequestManager.getInstance().requestSettings(
            Response.Listener { response ->
                val data = response.optJSONObject(StringDecoder.decode(""))
                Log.e(StringDecoder.decode(""), data.toString())
                val bubbleResultBean = JsonUtils2.fromJson2(
                    data.toString(),
                    BubbleResultBean::class.java
                )
                callback.onChanged(bubbleResultBean)
            },
            Response.ErrorListener {
                Log.e(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            })
    }

    /**
     * Review mode renders three entries built right here, skipping both the cache and the network.
     * Every other case goes through the cache-or-network path.
     */
    fun getTabData() {
        if (mIsReview) {
            val newTabDataBeans = ArrayList<NewTabDataBean>()
            newTabDataBeans.add(
                NewTabDataBean(
                    -1, true, StringDecoder.decode(""), StringDecoder.decode(""),
                    0, 1, StringDecoder.decode(""), 1, "", ""
                )
            )
            newTabDataBeans.add(
                NewTabDataBean(
                    -1, true, StringDecoder.decode(""), StringDecoder.decode(""),
                    89, 1, StringDecoder.decode(""), 1, "", ""
                )
            )
            // This call passes one argument fewer than the two above, so the last constructor
            // parameter takes its default.
            newTabDataBeans.add(
                NewTabDataBean(
                    -1, true, StringDecoder.decode(""), StringDecoder.decode(""),
                    1, 1, StringDecoder.decode(""), 1, ""
                )
            )
            renderTabFragment(newTabDataBeans)
        } else {
            getTabFromLocal()
        }
    }

    /**
     * Only type 1 and type 2 entries can produce a fragment. TabData still receives the full
     * tabArray but only the non-null fragments. For example, three entries where one has type 3
     * give a tab list of 3 and a fragment list of 2.
     */
    private fun renderTabFragment(tabArray: ArrayList<NewTabDataBean>?) {
        val list = ArrayList<Fragment>()
        for (i in tabArray!!.indices) {
            val bean = tabArray[i]
            var fragment: Fragment? = null
            val type = bean.type
            when (type) {
                // Any id not listed here falls to the routed fragment in the else branch. Ids 1,
                // 122 and 128 all give MeFramgentEx.
                1 -> when (bean.id) {
                    15 -> fragment = BaiduNewsListFragment()
                    16 -> {
                        fragment = KsVideoFragment()
                    }
                    89, 127 -> {
                        fragment = RouterManager.getInstance().route(StringDecoder.decode("")).navigation() as? Fragment
                    }
                    115 -> {
                        fragment = RouterManager.getInstance().route(StringDecoder.decode("")).navigation() as? Fragment
                    }
                    128 -> fragment = MeFramgentEx()
                    4 -> fragment = CalendarFragment()
                    // An empty or null homeStyle routes to a fragment. Five decoded values select
                    // HomeFragmentStyle3, one selects HomeFragmentStyle4, and anything else routes
                    // like the empty case.
                    0 -> {
                        val homeStyle = bean.homeStyle
                        fragment = if (StringUtils.isEmpty(homeStyle)) {
                            (RouterManager.getInstance()
                                .route(StringDecoder.decode(""))
                                .navigation() as? Fragment)
                        } else {
                            when (homeStyle) {
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("") -> {
                                    HomeFragmentStyle3()
                                }
                                StringDecoder.decode("") -> {
                                    HomeFragmentStyle4()
                                }
                                else -> {
                                    (RouterManager.getInstance()
                                        .route(StringDecoder.decode(""))
                                        .navigation() as? Fragment)
                                }
                            }
                        }
                    }
                    1 -> fragment = MeFramgentEx()
                    122 -> fragment = MeFramgentEx()
                    2, 123 -> fragment = NoteFragment()
                    5 -> {
                        fragment = RouterManager.getInstance()
                            .route(StringDecoder.decode("")).navigation() as? Fragment
                    }
                    6 -> {
                        fragment = RouterManager.getInstance()
                            .route(StringDecoder.decode("")).navigation() as? Fragment
                    }
                    3 -> fragment = SpeedFragment()
                    else -> {
                        fragment = RouterManager.getInstance()
                            .route(StringDecoder.decode("")).navigation() as? Fragment
                    }
                }
                // The entry's url and title are passed to the route as string extras. Unlike the
                // type 1 routes, the result is cast directly rather than with as?.
                2 -> {
                    val data: Any? = RouterManager.getInstance().route(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), bean.url)
                        .withString(StringDecoder.decode(""), bean.title)
                        .navigation()
                    fragment = data as Fragment
                }
                else -> {
                }
            }
            if (null != fragment) {
                list.add(fragment)
            }
            // tabId is set only on LazyAndroidXFragment instances; other fragments receive no tab
            // id.
            if (null != fragment && fragment is LazyAndroidXFragment) {
                fragment.tabId = bean.id
            }
        }
        // postValue lets this run on a listener thread and hands the value to the main thread. If
        // several posts land before dispatch, observers see only the last one. The shared config
        // refresh follows the post.
        val tab = TabData(tabArray, list)

        //render tab data
        tabDataLiveData.postValue(tab)
        //刷新配置
        CommonSettingConfig.getInstance().refresh()
    }

    /**
     * The array field is passed to the callback as its JSON text. On error the stack trace is
     * printed and the callback is not called.
     */
    fun getWhiteList(callback: Observer<String?>) {
        ApiRequestManager.getInstance().requestAdList(
            Response.Listener { s: JSONObject ->
                val data = s.optJSONArray(StringDecoder.decode(""))
                Logger5.debugWithTag(StringDecoder.decode(""), data.toString())
                callback.onChanged(data.toString())
            },
            Response.ErrorListener { e -> e.printStackTrace() })
    }

    //读取本地tab
    private fun getTabFromLocal() {
        Logger5.debug(StringDecoder.decode(""))
        val tabJson: String? = AppSettings.getLocalTabJson()
        // TextUtils.isEmpty treats both null and an empty string as no cache, which sends control
        // to the network request.
        if (TextUtils.isEmpty(tabJson)) {
            // 没有tab数据，调用网络接口
            loadTabDataFromNet { tabArray ->
                renderTabData(tabArray)
            }
        } else {
            // When the cached JSON parses to null, this throws NullPointerException instead of
            // falling back to the network.
            val tabArray = JsonUtils2.fromJsonList(tabJson, NewTabDataBean::class.java) as ArrayList<NewTabDataBean>?
            if (null != tabArray) {
                renderTabData(tabArray)
            } else {
                throw NullPointerException(StringDecoder.decode(""))
            }
        }
    }

    //请求获取tab数据
    fun loadTabDataFromNet() {
        // Passing null means the response is only parsed and cached; nothing is rendered.
        loadTabDataFromNet(null)
    }

    /**
     * Both the cache path and the network path reach renderTabFragment through this method.
     */
    private fun renderTabData(tabArray: ArrayList<NewTabDataBean>) {
        getClientFakeId(tabArray)
    }

    //获取假ID
    private fun getClientFakeId(tabArray: ArrayList<NewTabDataBean>?) {
        // A null or empty list triggers a second tab-list request whose result is rendered without
        // being cached. That request's error listener does nothing, so no tabs are posted on
        // failure.
        if (tabArray == null || tabArray.isEmpty()) {
            ConfigRequestManager.getInstance().requestTabList(
                { response: JSONObject ->
                    val tabStr = response.optString(StringDecoder.decode(""))
                    val tabBeans: List<NewTabDataBean> =
                        JsonUtils2.fromJsonList(tabStr, NewTabDataBean::class.java)
                    renderTabFragment(tabBeans as ArrayList<NewTabDataBean>)
                }
            ) { }
        } else {
            renderTabFragment(tabArray)
        }
    }

    /**
     * On success the parsed list is saved to AppSettings before es runs, so a later
     * getTabFromLocal reads from the cache. On error es receives an empty list.
     */
    fun loadTabDataFromNet(es: ((ArrayList<NewTabDataBean>) -> Unit)?) {
        ConfigRequestManager.getInstance()
            .requestTabList(
                Response.Listener { response: JSONObject ->
                    val tab = response.optString(StringDecoder.decode(""))
                    Logger5.debugWithTag(StringDecoder.decode(""), tab.toString())
                    val tabArray: List<NewTabDataBean> = JsonUtils2.fromJsonList(tab, NewTabDataBean::class.java)
                    //将tab 缓存起来
                    AppSettings.saveTabJson(JsonUtils2.toJson3(tabArray))


                    es?.invoke(tabArray as ArrayList<NewTabDataBean>)

                }
            ) { es?.invoke(ArrayList()) } // with no tabs, getClientFakeId asks once more
    }

    /**
     * Init runs after the property initializers, so the false default of mIsReview is replaced
     * here before any method can read it.
     */
    init {
        mIsReview = AppSettings.isReviewMode(application)
    }
}
