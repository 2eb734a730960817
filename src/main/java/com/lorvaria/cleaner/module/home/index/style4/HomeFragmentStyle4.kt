/*
 * Drives a home screen made of a score and scan header, an animated list of clean items and an
 * optional bottom list, all fed by LiveData from HomeStyle4ViewModel. onCreate registers the
 * fragment on EventBus and builds the view model, onViewCreated wires the scroll, adapter, header
 * clicks and observers, and lazyInit asks the view model to fetch data. The first list emission
 * plays a slide-in layout animation, and once it ends the home guide overlay is anchored on the
 * first row if AppSettings says it was not shown yet. Scanning goes both ways: the header's
 * scan-end callback calls onScanEnd, and a true handleScan value makes the header call
 * notifyScanEnd.
 */
package com.lorvaria.cleaner.module.home.index.style4

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment
import com.lorvaria.cleaner.module.home.index.style3.bean.CleanTaskEvent
import com.lorvaria.cleaner.module.home.index.style3.view.HomeGuideView
import com.lorvaria.cleaner.view.ObservableScrollView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.fragment_home_style_4.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsTracker
import unnamed.AppSettings
import unnamed.LogHelper
import unnamed.RouterManager
import unnamed.StringDecoder
import unnamed.ThreadUtils2
import unnamed.TypedMessage

class HomeFragmentStyle4 : LazyAndroidXFragment() {

    /**
     * Created in onCreate only when the fragment has an activity with an application; every later
     * use is a null-safe call, so without a view model nothing is fetched, observed or queued.
     */
    var mViewModel: HomeStyle4ViewModel? = null

    var mAdapter: MultiTypeAsyncAdapter? = null
    /**
     * Checked on each listData emission so that only the first one runs the layout animation and
     * the guide check; it is never reset, so a recreated view does not animate again.
     */
    var mFirstInit = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_style_4, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Set on the first onPause and never cleared, so the refresh block in onResume runs only when
     * the fragment comes back, not on its first resume.
     */
    private var mHasPause: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so events reach onTaskCall for the whole
        // fragment lifetime, even while its view is destroyed.
        EventBus.getDefault().register(this)
        mViewModel = this.activity?.application?.let { HomeStyle4ViewModel(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackPage(StringDecoder.decode(""))
        // The view model's onResume is deferred by 600 ms on the root view's queue; if the view is
        // null at this point the call is skipped entirely.
        view?.postDelayed({
            mViewModel?.onResume()
        }, 600)
        // The title bar, memory view and bottom list refresh only when the fragment has paused
        // before and mHasSelect is also true.
        if (mHasPause && mHasSelect) {

            view_titleBar.refreshIfPermissionVisible()
            view_memory.onResume()
            view_listview.refresh()

        }

    }


    override fun onPause() {
        super.onPause()
        mHasPause = true
    }


    override fun lazyInit() {
        mViewModel?.fetchData()
    }


    private fun initView() {
        sv_view.setScrollViewListener(object : ObservableScrollView.ScrollViewListener {
            override fun onScrollChanged(
                scrollView: ObservableScrollView?,
                x: Int,
                y: Int,
                oldx: Int,
                oldy: Int
            ) {
                // Only the vertical offset is forwarded, so the title bar reacts to scroll depth
                // alone.
                view_titleBar.onScrollChanged(y)
            }

            override fun onScrollStart() {

            }

            override fun onScrollEnd() {
            }
        })

        // Items match by equals, but areContentsTheSame always returns false, so each matched item
        // is still treated as changed and rebound on every setData.
        mAdapter = MultiTypeAsyncAdapter(object : DiffUtil.ItemCallback<MultiTypeAsyncAdapter.Item>() {
            override fun areItemsTheSame(oldItem: MultiTypeAsyncAdapter.Item, newItem: MultiTypeAsyncAdapter.Item): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: MultiTypeAsyncAdapter.Item, newItem: MultiTypeAsyncAdapter.Item): Boolean {
                return false
            }
        })
        recycler_view.layoutManager = LinearLayoutManager(recycler_view.context)
        recycler_view.adapter = mAdapter

        hsv_view.scanningEndCallback = Observer {
            mViewModel?.onScanEnd()
        }

        // While the header is scanning, a click is only recorded by the click helper; otherwise it
        // routes to another screen and logs the analytics events.
        hsv_view.setOnClickListener {
            if (hsv_view.isScanning()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return@setOnClickListener
            }
            RouterManager.getInstance().build(Uri.parse(StringDecoder.decode(""))).navigation()
            AnalyticsTracker.trackClick(StringDecoder.decode(""))
            AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            AnalyticsTracker.trackClick(StringDecoder.decode(""))
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }


        mViewModel?.let {
            // Observers are bound to viewLifecycleOwner, so they are dropped with the view and
            // added again by the next initView.
            it.listData.observe(viewLifecycleOwner, Observer {
                val adapter = mAdapter
                val viewModel = mViewModel
                if (adapter != null && viewModel != null) {
                    // Each emission is sorted first, then passed through renderAnimData, and the
                    // result replaces the adapter's data.
                    adapter.setData(viewModel.renderAnimData(viewModel.sortData(it)))
                }
                if (mFirstInit) {
                    animView(recycler_view)
                    mFirstInit = false
                }
            })

            it.listBottomData.observe(viewLifecycleOwner, Observer {
                // The bottom container is hidden for an empty list, but view_listview still
                // receives that empty list.
                ll_bottom.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                view_listview.setListData(it)

            })

            it.welfareData.observe(viewLifecycleOwner, Observer {
                view_titleBar.setWelfareData(it)
            })

            it.totalScore.observe(viewLifecycleOwner, Observer {
                // Every new total restarts the count from 0, so emitting 80 twice animates 0 to 80
                // twice.
                hsv_view.animateScore(0f, it)
                AnalyticsTracker.trackEventValue(StringDecoder.decode(""), it.toString(), "", "")
            })
            it.animAction.observe(viewLifecycleOwner, Observer {
                hsv_view.bind(it)
            })

            it.handleScan.observe(viewLifecycleOwner, Observer {
                // Only a true value ends the header's scan; false is ignored.
                if (it) {
                    hsv_view.notifyScanEnd()
                }
            })
        }
    }


    private fun animView(view: RecyclerView) {
        val animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_right)
        view.layoutAnimation = animation
        view.setLayoutAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // The guide check waits 500 ms after the slide-in finishes, so the first row sits
                // at its final position before it is measured.
                ThreadUtils2.runDelayed({ checkGuideView() }, 500)
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        view.scheduleLayoutAnimation()
    }

    private fun checkGuideView() {
        // A guide already on screen is left alone, which keeps a second check from stacking
        // another overlay.
        if (mGuideView != null && mGuideView!!.isShowing()) {
            return
        }
        if (!AppSettings.isHomeGuideShown()) {
            if (mGuideView == null) {
                initCommonGuideView()
            }
            calculatedFirstItemPositionAndShowGuide(mGuideView)
        }
    }

    private var mGuideView: HomeGuideView? = null

    private fun initCommonGuideView() {
        // Built once and reused; closing it un-hides the title bar tip that was hidden when the
        // guide appeared, and cover clicks go to the view model.
        mGuideView = HomeGuideView(activity)
        mGuideView?.setOnClickListener(object : HomeGuideView.OnGuideClickListener {
            override fun onGuideClose(type: HomeGuideView.TYPE) {
                view_titleBar.setTipForceHidden(false)
            }

            override fun onCoverClick(type: HomeGuideView.TYPE) {
                mViewModel?.handleCoverClick()
            }
        })
    }

    private fun calculatedFirstItemPositionAndShowGuide(guideView: HomeGuideView?) {
        val viewPosition = IntArray(2)
        //屏幕第一个位置
        val firstCompletelyVisiblePos: View? = this.recycler_view.getChildAt(0)
        //判断view为null,防止viewholder中控件为空并隐藏的时候,引导控件绑定为空出现崩溃
        if (firstCompletelyVisiblePos != null) {
            // Window coordinates plus the row's width and height let the guide outline the row
            // exactly.
            firstCompletelyVisiblePos.getLocationInWindow(viewPosition)
            guideView?.show(activity, HomeGuideView.TYPE.NEW_CLEAN_ITEM, viewPosition[0],
                viewPosition[1], firstCompletelyVisiblePos.width,
                firstCompletelyVisiblePos.height)
            // The shown flag and the hidden tip are set only when a row existed; with an empty
            // list no guide appears and the flag stays unset.
            AppSettings.setHomeGuideShown()
            view_titleBar.setTipForceHidden(true)
        }
    }

    /**
     * Without a thread mode this runs on the posting thread; it only forwards the event's
     * actionType into the view model's queue.
     */
    @Subscribe
    fun onTaskCall(event: CleanTaskEvent) {
        LogHelper.logWithTag(StringDecoder.decode(""), StringDecoder.decode("") + event.actionType)
        mViewModel?.enterQueue(event.actionType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowHomeGuide(msg: TypedMessage) {
        when (msg.what) {

        }
    }

}
