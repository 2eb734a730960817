/*
 * Drives the home screen of a cleaner app. It binds the status views, reads its figures from
 * HomeFragmentViewModel, runs a junk-size scan through CleanEngine, and sends taps on the top area
 * to a junk-clean screen after a bounded permission prompt. A 20-second timer started from init,
 * plus each onResume, calls setStatus. setStatus picks a "needs cleaning" or "cleaned" look
 * depending on whether the last junk clean is older than ten minutes, and each look is redrawn at
 * most once per ten minutes. Scan results flow through the rubbish LiveData into the description
 * text, and onResume may also load an interstitial ad gated by AppConfig3 flags.
 */
package com.lorvaria.cleaner.module.home.index.fragment

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvaria.base.CommonApp
import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.base.CleanerApplication
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment
import com.lorvaria.cleaner.module.home.index.model.HomeFragmentViewModel
import com.lorvaria.cleaner.module.home.index.view.ClockView
import com.quavafen.base_clean.core.CleanEngine
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.AppConfig3
import unnamed.AppInfo
import unnamed.AppRouter
import unnamed.AppSettings
import unnamed.CleanPrefs
import unnamed.HomeToolItem
import unnamed.PermissionChecker
import com.lorvaria.cleaner.utils.PermissionRequester
import unnamed.PermissionResult
import unnamed.RouterManager
import unnamed.RouterProvider
import unnamed.StringDecoder

/**
 * 主容器-首页
 */
@Route(path = "/clean/HomeFragmentEx")
class HomeFragmentEx : LazyAndroidXFragment(), View.OnClickListener {

    /**
     * The same array goes to PermissionRequester and PermissionChecker, so the warning views and
     * the permission prompt always refer to one set of permissions.
     */
    private val mPermissions = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""))

    private var ivWarn: ImageView? = null
    private var tvWarn: TextView? = null
    private  var clBg:ConstraintLayout? = null
    private var runingMemoryProgressbar: ProgressBar? = null
    private var storageProgressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var tvRunningMemoryPercentage: TextView? = null
    private var tvStoragePercentage: TextView? = null
    private var homeFragmentViewModel: HomeFragmentViewModel? = null
    private var ivBtIc: ImageView? = null
    private var tvBt: TextView? = null
    private var tvDesc: TextView? = null

    private var tvScore: TextView? = null
    //上次设置未清理状态的时间
    var lastSetNotCleanTime: Long = 0
    //上次设置已清理状态的时间
    var lastSetCleanTime: Long = 0
    /**
     * Holds the subscription made in task(). It is disposed in onDestroy so the interval stops
     * calling setStatus.
     */
    private var mDisposable: Disposable? = null
    /**
     * Ten minutes in milliseconds (600 × 1000 = 600,000). It is the freshness window passed to
     * isDirty for the last junk clean and for both status timestamps.
     */
    val MINUTE_10 = 600 * 1000L

    /**
     * Runs tr without prompting once the persisted request count in AppConfig3 reaches 3, or
     * reaches 1 when isHonor() is true. Otherwise tr runs only when the request stream completes,
     * and the count is then raised by one; an error leaves tr uncalled and the count unchanged.
     * Example: with a count of 2 the prompt shows, completion runs tr and stores 3, and later taps
     * skip the prompt entirely.
     */
    private fun cleanRequestPermission(tr: () -> Unit) {
        val requestCount = AppConfig3.requestWriteStoragePermission
        if (requestCount >= 3) {
            tr()
            return
        }
        if (isHonor() && requestCount >= 1) {
            tr()
            return
        }
        val permissionRequester = PermissionRequester(this)
        permissionRequester.request(*mPermissions).subscribe(object : Observer<PermissionResult> {
            override fun onComplete() {
                tr()
                AppConfig3.requestWriteStoragePermission = requestCount + 1
            }
            override fun onSubscribe(d: Disposable) {

            }
            override fun onNext(t: PermissionResult) {

            }
            override fun onError(e: Throwable) {

            }

        })
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home_ex, container, false)
        init(view)
        return view
    }

    /**
     * Returns true when visitTime is 0 (never set) or more than refreshTime ms have passed since
     * it. Example with MINUTE_10: 11 minutes ago gives 660,000 > 600,000, so true; 5 minutes ago
     * gives false. A difference exactly equal to refreshTime still counts as fresh.
     */
    fun isDirty(visitTime: Long, refreshTime: Long):Boolean{
        if (visitTime == 0L || System.currentTimeMillis() - visitTime > refreshTime){
            return true
        }
        return false
    }

    private fun init(view: View?) {
        if (view == null) {
            return
        }
        // The button row and the top background share this flow: disable clicks, go through
        // cleanRequestPermission, then re-enable after 1500 ms to damp repeated taps. The
        // re-enable is posted immediately, independent of when the permission callback fires.
        view.findViewById<View>(R.id.ll_bt).setOnClickListener {
            it.isClickable = false
            cleanRequestPermission {
                // While a scan is running the user gets a toast instead of navigation. Otherwise a
                // value is stored through AppInfo before gotoJunkClean.
                if (isScanning) {
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                } else {
                    AppInfo.putString(context, StringDecoder.decode(""), StringDecoder.decode(""))
                    gotoJunkClean()
                }
            }
            it.postDelayed({
                it.isClickable = true
            }, 1500)
        }
        clBg = view.findViewById(R.id.cl_bg)
        // clBg is assigned just above and used with !!, so this listener needs cl_bg to exist in
        // the layout.
        clBg!!.setOnClickListener {
            clBg!!.isClickable = false
            cleanRequestPermission {
                if (isScanning) {
                    Toast.makeText(clBg!!.context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                } else {
                    AppInfo.putString(clBg!!.context, StringDecoder.decode(""), StringDecoder.decode(""))
                    gotoJunkClean()
                }
            }
            clBg!!.postDelayed({
                clBg!!.isClickable = true
            }, 1500)
        }
        runingMemoryProgressbar = view.findViewById(R.id.progress_bar_running_memory_percentage)
        storageProgressBar = view.findViewById(R.id.storage_progressBar)
        recyclerView = view.findViewById(R.id.wrap_recyclerview)
        tvRunningMemoryPercentage = view.findViewById(R.id.tv_running_memory_percentage)
        tvStoragePercentage = view.findViewById(R.id.tv_storage_percentage)
        tvWarn = view.findViewById(R.id.tv_warn)
        ivWarn = view.findViewById(R.id.iv_warn)
        ivBtIc = view.findViewById(R.id.iv_bt_ic)
        tvBt = view.findViewById(com.smart.plus.clean.R.id.tv_bt)
        tvDesc = view.findViewById(R.id.tv_desc)
        tvScore = view.findViewById(R.id.tv_score)
        // initData must follow the findViewById calls because it writes into these views. task()
        // comes last because its first tick fires at 0 ms and setStatus needs the view model
        // already created.
        initData()
        task()
    }

    /**
     * Opens the junk-clean screen only when the last junk clean is older than ten minutes; within
     * that window the tap ends here without navigating.
     */
    fun gotoJunkClean() {
        var lastCleanTime = CleanPrefs.getInstance().lastJunkCleanTime
        if(!isDirty(lastCleanTime, MINUTE_10)) {
            return
        }
        AppRouter.launchNewJunkClean(context, "")
    }



    /**
     * Fills a 3-column grid from bottomToolsList's value at this moment; later changes to that
     * LiveData are not observed here. A tap routes the item's url through RouterManager, and an
     * empty url is ignored.
     */
    private fun initBottomRv() {
        val bannerData = homeFragmentViewModel?.bottomToolsList?.value
        val data = homeFragmentViewModel?.bottomToolsList?.value
        val adapter: BaseQuickAdapter<HomeToolItem, BaseViewHolder> = object : BaseQuickAdapter<HomeToolItem, BaseViewHolder>(R.layout.item_bottom_rv_layout, data) {
            public override fun convert(helper: BaseViewHolder, item: HomeToolItem) {
                val iv = helper.getView<ImageView>(R.id.iv)
                iv.setImageResource(item.iconRes)
                helper.setText(com.x.s.ig.R.id.tv_title, item.title)
            }
        }
        recyclerView?.layoutManager = GridLayoutManager(context, 3)
        recyclerView?.adapter = adapter
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val uri = bannerData?.get(position)?.url
            val dest = uri.toString()
            if (TextUtils.isEmpty(dest)) return@OnItemClickListener
            RouterManager.getInstance().build(dest).navigation()
        })
    }

    private fun initData() {
        // The view model is scoped to this fragment. refreshRandomNumber runs before the storage
        // and memory figures below are read.
        homeFragmentViewModel = ViewModelProvider(this).get(HomeFragmentViewModel::class.java)
        homeFragmentViewModel?.refreshRandomNumber()
        tvStoragePercentage?.text = "${homeFragmentViewModel?.storagePercentage}%"
        val runingMemory = homeFragmentViewModel?.runingMemory
        tvRunningMemoryPercentage?.text = "$runingMemory%"
        //更新通知栏
        RouterProvider.getInstance().notificationProvider.updateNotification(context, -1, true, true, runingMemory ?: 0)
        initBottomRv()
        tvWarn?.setOnClickListener(this)
        ivWarn?.setOnClickListener(this)
        // Each new rubbish value rebuilds the description from getNetFileSizeDescription, wrapped
        // in different text depending on whether the last clean is older than ten minutes.
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        homeFragmentViewModel?.rubbish?.observe(viewLifecycleOwner, androidx.lifecycle.Observer<Long> {
            if (isDirty(CleanPrefs.getInstance().lastJunkCleanTime, MINUTE_10)) {
                LogUtils.e(StringDecoder.decode(""))
                tvDesc?.text = "${homeFragmentViewModel?.getNetFileSizeDescription()}${StringDecoder.decode("")}"
            } else {
                tvDesc?.text = "${StringDecoder.decode("")}${homeFragmentViewModel?.getNetFileSizeDescription()}${StringDecoder.decode("")}"
            }
        })
        scanRubbish()
    }

    /**
     * Set while CleanEngine scans. The tap handlers read it to block navigation, and setStatus
     * also clears it.
     */
    var isScanning = false
    //扫描垃圾
    fun scanRubbish() {
        // Skips the scan when the activity intent carries a matching extra. onStop rewrites that
        // same extra.
        if (StringDecoder.decode("") == activity?.intent?.getStringExtra(StringDecoder.decode(""))) {
            return
        }
        isScanning = true
        // Storing the size into rubbish triggers the observer set in initData. The timeout
        // argument is not read.
        CleanEngine.instance.getScanJunkSize(CommonApp.getInstance().context){ size, timeout ->
            homeFragmentViewModel?.rubbish?.value = size
            isScanning = false
        }
    }

    private var isJumpSettingPermission = false

    /**
     * Opens a settings screen built from decoded action and scheme strings plus this package name.
     * It then sets isJumpSettingPermission so onResume re-checks on return; if startActivity
     * throws, the flag stays unchanged.
     */
    private fun goSettingPermission() {
        ToastUtils.showShort(StringDecoder.decode(""))
        try {
            val intent = Intent()
            intent.action = StringDecoder.decode("")
            intent.data = Uri.fromParts(StringDecoder.decode(""), activity?.packageName, null)
            startActivity(intent)
            isJumpSettingPermission = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On grant the warning hides and a scan starts. On denial with shouldShowRationale false, it
     * falls back to the settings screen. When isHonor() is true it goes to settings directly
     * without prompting.
     */
    private fun requestPermission() {
        if (isHonor()) {
            goSettingPermission()
            return
        }
        PermissionRequester(this).request(*mPermissions).subscribe {
            if (it.granted) {
                //同意权限后需显示正常效果
                hasPermission()
                scanRubbish()
            } else {
                if (!it.shouldShowRationale && !isHonor()) {
                    goSettingPermission()
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        if (isJumpSettingPermission) {
            //由于跳转了设置页，需要重置
            isJumpSettingPermission = false
            // A new scan starts only if the permissions are now held after returning from
            // settings.
            if (PermissionChecker.hasPermissions(context, mPermissions)) {
                scanRubbish()
            }
        }
        setStatus()
        // The ClockView lookup uses !!, so this needs the fragment's view to exist. Both bars then
        // re-animate from 0 on every resume, with storage defaulting to 60 and memory to 0 when
        // values are missing.
        view?.findViewById<ClockView>(R.id.clock_view)!!.setCompleteDegree(homeFragmentViewModel?.score)
        setProgress(homeFragmentViewModel?.storagePercentage ?: 60, storageProgressBar)
        setProgress(homeFragmentViewModel?.runingMemory ?: 0, runingMemoryProgressbar)
        showScreenAd()
    }


    //清理完成或不需清理时，操作页的状态显示-开始清理未扫描到
    private fun setStatus() {
        // The warning views are refreshed on every call, including each timer tick.
        hasPermission()
        // Dirty branch: a scan starts on every call, but the red "not cleaned" look is redrawn
        // only when its last redraw is over ten minutes old.
        if (isDirty(CleanPrefs.getInstance().lastJunkCleanTime, MINUTE_10)) {
            scanRubbish()
            if (!isDirty(lastSetNotCleanTime, MINUTE_10)){
                return
            }
            LogUtils.e(StringDecoder.decode(""))
            lastSetNotCleanTime = System.currentTimeMillis()
            homeFragmentViewModel?.refreshRandomNumber()
            ivBtIc?.visibility = View.VISIBLE
            tvBt?.text = StringDecoder.decode("")
            clBg?.setBackgroundResource(R.drawable.bg_top_red)
            tvScore?.text = "${homeFragmentViewModel?.score ?: 60}"
            isScanning = false
        } else {
            // Clean branch: restores the stored rubbish value from AppInfo (0 if absent). It then
            // redraws the "cleaned" look at most once per ten minutes, using the view model's
            // post-clean score, storage and memory figures.
            homeFragmentViewModel?.rubbish?.value = AppInfo.getLong(CleanerApplication.getInstance(), StringDecoder.decode(""), 0L)
            LogUtils.e(StringDecoder.decode(""))
            if (!isDirty(lastSetCleanTime, MINUTE_10)) {
                return
            }
            lastSetCleanTime = System.currentTimeMillis()
            ivBtIc?.visibility = View.GONE
            tvBt?.text = StringDecoder.decode("")
            clBg?.setBackgroundResource(R.drawable.bg_top)
            tvScore?.text = "${homeFragmentViewModel?.getCleanScore() ?: 60}"
            tvStoragePercentage?.text = "${homeFragmentViewModel?.getCleanStore()}%"
            val cleanRuningMemory = homeFragmentViewModel?.getCleanRuningMemory()
            tvRunningMemoryPercentage?.text = "$cleanRuningMemory%"
            //更新通知栏
            RouterProvider.getInstance().notificationProvider.updateNotification(context, -1, true, true, cleanRuningMemory ?: 0)
            isScanning = false
        }
    }

    //判断权限是否获取
    private fun hasPermission() {
        // Both warning views show while PermissionChecker reports the permissions as not held, and
        // hide otherwise.
        if (!PermissionChecker.hasPermissions(context, mPermissions)) {
            if (tvWarn != null) {
                tvWarn?.visibility = View.VISIBLE
            }
            if (ivWarn != null) {
                ivWarn?.visibility = View.VISIBLE
            }
        } else {
            if (tvWarn != null) {
                tvWarn?.visibility = View.GONE
            }
            if (ivWarn != null) {
                ivWarn?.visibility = View.GONE
            }
        }
    }

    //定时器创建
    private fun task() {
        // Emits first at 0 ms and then every 20,000 ms. Results are observed on the main thread
        // because setStatus touches views.
        Observable.interval(0, 20 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(disposable: Disposable) {
                        // The subscription is kept so onDestroy can stop the interval.
                        mDisposable = disposable
                    }

                    override fun onNext(aLong: Long) {
                        setStatus()
                    }

                    override fun onError(throwable: Throwable) {
                    }

                    override fun onComplete() {
                    }
        })
    }

    /**
     * Stops the timer before the fragment is torn down, so no further setStatus calls reach the
     * destroyed views.
     */
    override fun onDestroy() {
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
            }
            if (mAdWorker != null) {
                mAdWorker!!.destroy()
            }
            mAdWorker = null
        }
        super.onDestroy()
    }

    override fun lazyInit() {

    }

    override fun onStop() {
        super.onStop()
        // Writes the extra that scanRubbish compares against, replacing whatever value the intent
        // carried when the fragment stops.
        activity?.intent?.putExtra(StringDecoder.decode(""), "")
    }

    /**
     * Animates the bar from 0 to number over 1000 ms. With a null bar the animation still runs but
     * changes nothing.
     */
    fun setProgress(number: Int, progressbar: ProgressBar?) {
        var animator = ValueAnimator.ofInt(0, number)
        animator.addUpdateListener { animation ->
            if (progressbar != null) {
                progressbar.progress = animation.animatedValue as Int //取得动画值并直接赋值
            }
        }
        animator.setInterpolator(AccelerateDecelerateInterpolator()); //设置加速器， 先加速后减速
        animator.setDuration(1000); //设置动画时间周期
        animator.start();
    }

    /**
     * Only the two warning views are registered with this listener, in initData.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_warn, R.id.iv_warn -> {
                //申请权限
                requestPermission()
            }
        }
    }

    /**
     * Kept from creation until the ad closes or fails. Clearing it in those callbacks makes the
     * next eligible resume build a fresh worker.
     */
    private var mAdWorker: AdWorker? = null
    //展示插屏广告
    private fun showScreenAd() {
        // The gates run in order. The skip setting or channel stops everything; the first home
        // visit only clears the flags; after that, an ad loads only when isGoHome was set, and the
        // flag is cleared so each setting yields one attempt.
        if (AppSettings.shouldSkipScreenAd(context) || AppConfig3.isNatureChannel()) {
            LogUtils.e(StringDecoder.decode(""))
            return
        }
        if (AppConfig3.isFirstIntoHomePage) {
            LogUtils.e(StringDecoder.decode(""))
            AppConfig3.isFirstIntoHomePage = false
            AppConfig3.isGoHome = false
            return
        }
        if (!AppConfig3.isGoHome) {
            LogUtils.e(StringDecoder.decode(""))
            return
        }
        AppConfig3.isGoHome = false
        if (mAdWorker == null) {
            var params = AdWorkerParams()
            //banner广告容器
            params.bannerContainer = null
            val adRequest = SceneAdRequest(StringDecoder.decode(""))
            mAdWorker = AdWorker(context, adRequest, params, object : SimpleAdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    mAdWorker = null
                    LogUtils.e(StringDecoder.decode(""))
                }

                override fun onAdFailed(message: String) {
                    super.onAdFailed(message)
                    mAdWorker = null
                    LogUtils.e(StringDecoder.decode(""))
                }

                // Shows the ad into the current activity as soon as it has loaded.
                override fun onAdLoaded() {
                    mAdWorker?.show(activity)
                    //广告加载成功
                    LogUtils.e(StringDecoder.decode(""))
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo) {
                    super.onAdShowFailed(errorInfo)
                    mAdWorker = null
                    LogUtils.e(StringDecoder.decode(""))
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    LogUtils.e(StringDecoder.decode(""))
                }
            })
        }
        // Loads whether the worker was just built or left over from an earlier resume.
        mAdWorker?.load()
    }


    /**
     * Returns true when the class named by the decoded string loads, and false when loading
     * throws.
     */
    private fun isHonor(): Boolean {
        return try {
            val clazz = Class.forName(StringDecoder.decode(""))
            clazz != null
        } catch (e: Exception) {
            false
        }
    }
}
