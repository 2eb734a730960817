/*
 * Lists apps from QuickenModel, plays a timed scan over them, and lets the user choose which to
 * pass on to BoostActivity. When the model's list arrives, an Rx interval shows one app name every
 * 300 ms while lavQuick animates, and the adapter is filled with a slide-in layout animation. The
 * tvQuicken button forwards the selected entries, while the toolbar back button and a BoostEvent
 * forward an empty list; each of these finishes this screen. On the first-progress flag a screen
 * ad may load, and once it closes or fails, autoQuicken presses tvQuicken after two seconds.
 */
package com.lorvaria.cleaner.module.home.boost

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.adapter.QuickenAdapter
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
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
import kotlinx.android.synthetic.main.activity_quicken.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsTracker
import unnamed.AppConfig3
import unnamed.AppInfo
import unnamed.AppSettings
import unnamed.BoostEvent
import unnamed.ChannelManager

import unnamed.RouterManager
import unnamed.StringDecoder
import unnamed.ThreadUtils2
import unnamed.ToastHelper
import java.util.concurrent.TimeUnit

class QuickenActivity : BaseActivity(){
    /**
     * Holds the scan subscription so onDestroy can stop it; only the most recent subscription is
     * kept.
     */
    private var mDisposable: Disposable? = null
    private lateinit var mQuickModel : QuickenModel
    /**
     * Created lazily in showScreenAd and destroyed and cleared in onStop, so a later call builds a
     * fresh one.
     */
    private  var mAdWorker: AdWorker? = null

    private lateinit var mAnimationController : LayoutAnimationController
    private lateinit var mAdapter: QuickenAdapter


    /**
     * Loaded further down in onCreate; the click handler reads it at click time and so sees the
     * loaded value.
     */
    private var mFromPage: String = ""

    /**
     * Filled by RouterManager.inject from the route extra; when false, both system back and
     * toolbar back do nothing.
     */
    @Autowired(name = "canBack")
    @JvmField
    var canBack = true

    override fun onBackPressed() {
        if(canBack)
            super.onBackPressed()
    }

    @SuppressLint("", "CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads canBack.
        RouterManager.getInstance().inject(this)
        setContentView(R.layout.activity_quicken)
        // Pairs with unregister in onDestroy; without it onEvent never receives BoostEvent.
        EventBus.getDefault().register(this)

        mQuickModel = ViewModelProvider(this).get(QuickenModel::class.java)

        if(AppConfig3.getIsFstProgress()){
            AnalyticsTracker.trackEvent(StringDecoder.decode(""))
        }


        // LiveData delivers only once the activity is started, so mAdapter, assigned below, is
        // already set when this lambda runs; keep that order in mind if this moves.
        mQuickModel.getAppList().observe(this,{ list ->
            if (list.isNotEmpty() && !lavQuick.isAnimating) {
                tvCount.text = list.size.toString()
                lavQuick.playAnimation()
                tvQuicken.startAnimation()

                //正在扫描
                Observable.interval(300,TimeUnit.MILLISECONDS)
                    .take(list.size.toLong())
                    .map { it }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe (object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {
                            mDisposable = d
                        }

                        override fun onNext(t: Long) {
                            showScanningApp(t)
                        }

                        // Ends the scan display; onError does the same, so a failed ticker never
                        // leaves the animation running.
                        override fun onComplete() {
                            lavQuick.cancelAnimation()
                            lavQuick.visibility = View.GONE
                            tvScaning.visibility = View.GONE
                        }

                        override fun onError(e: Throwable) {
                            lavQuick.cancelAnimation()
                            lavQuick.visibility = View.GONE
                            tvScaning.visibility = View.GONE
                        }

                        fun showScanningApp(t: Long) {
                            tvScaning.text = StringDecoder.decode("") + list[t.toInt()].getAppName()
                        }

                    })

                mAnimationController = AnimationUtils.loadLayoutAnimation(this,R.anim.layout_animation_slide_right)
                recyclerView.setLayoutAnimation(mAnimationController)
                // Setting the layout animation before filling the adapter lets
                // scheduleLayoutAnimation slide the new rows in.
                mAdapter.updateData(list)
                recyclerView.scheduleLayoutAnimation()
            }
        })


        // recycler view
        mAdapter = QuickenAdapter()
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Recounts the whole list on each change, so tvCount shows selected apps rather than
        // list.size set at load.
        mAdapter.setOnSelectChange { list ->
            var count = 0
            for(info in list){
                if(info.isSelected())
                    count++
            }
            tvCount.text = count.toString()

        }

        tvDesc.text =  StringDecoder.decode("")


        toolbar.setOnBackClickListener {
            if(canBack)
                gotoBoostActivity(ArrayList())
        }
        // Navigates only when at least one app is selected, but the tracking call runs on every
        // click.
        tvQuicken.setOnClickListener {
            val infos = ArrayList<BoostAppInfo>()
            mAdapter.getData()?.forEach { i ->
                if (i.isSelected()) {
                    infos.add(i)
                }
            }
            if (infos.isNotEmpty()) {
                gotoBoostActivity(infos)
            }

            //统计
            AnalyticsTracker.track(StringDecoder.decode(""), "", mFromPage)
        }

        mFromPage = AppInfo.getString(this.applicationContext, StringDecoder.decode(""))


        if(AppConfig3.getIsFstProgress()){
            LogUtils.e(StringDecoder.decode(""))
            showScreenAd()
        }

        AnalyticsTracker.track(StringDecoder.decode(""), "", mFromPage)
    }


    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
        mDisposable = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; navigates with an empty list whatever the user has selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BoostEvent) {
        ToastHelper.showToast(this, StringDecoder.decode(""))
        gotoBoostActivity(ArrayList())
    }

    private fun gotoBoostActivity(list: ArrayList<BoostAppInfo>) {
        startActivity(Intent(this, BoostActivity::class.java).putExtra(BoostActivity.KEY_DATA, list))
        // finish makes BoostActivity replace this screen in the back stack.
        finish()
    }

    private fun showScreenAd(){
        // Only the listed channel values continue to the ad; every other channel returns at once.
        when(ChannelManager.getInstance().getChannel()){
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") -> {

            }
            else -> {
                return
            }
        }

        if(AppSettings.shouldSkipScreenAd(this)){
            return
        }

        //自然量
        if(AppConfig3.isNatureChannel()){
            return
        }

        // Cleared before the ad loads.
        AppConfig3.isGoHome = false
        // The worker is reused if present, but load is requested on every call.
        if(mAdWorker == null) {
            val adWorkerParams = AdWorkerParams()
            adWorkerParams.setBannerContainer(null)
            mAdWorker = AdWorker(
                this,
                SceneAdRequest(StringDecoder.decode("")),
                adWorkerParams,
                object : SimpleAdListener() {
                    // Shows the ad as soon as it loads.
                    override fun onAdLoaded() {
                        mAdWorker?.show(this@QuickenActivity)
                    }

                    // Closing, load failure and show failure all continue with autoQuicken, so the
                    // flow proceeds whether or not the ad appears.
                    override fun onAdClosed() {
                        super.onAdClosed()
                        autoQuicken()
                    }

                    override fun onAdFailed(s: String) {
                        super.onAdFailed(s)
                        autoQuicken()
                    }

                    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                        super.onAdShowFailed(errorInfo)
                        autoQuicken()
                    }
                })
        }

        mAdWorker?.load()
    }

    /**
     * Posts to the main thread a click on tvQuicken after 2000 ms; with nothing selected the click
     * only tracks and the screen stays.
     */
    private fun autoQuicken() {
        ThreadUtils2.runOnMainThread {
            ThreadUtils2.postDelayed({
                tvQuicken.performClick()
                AnalyticsTracker.trackEvent(StringDecoder.decode(""))
            }, 2000)
        }
    }


    /**
     * Releases the ad worker whenever the activity stops, so an ad still loading at that point is
     * dropped.
     */
    override fun onStop() {
        super.onStop()
        if(mAdWorker != null) {
            mAdWorker?.destroy()
            mAdWorker = null
        }
    }
}
