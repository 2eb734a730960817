/*
 * Drives a home screen made of a scan/score header, a title bar, a memory view and two lists, all
 * fed by a HomeStyle3ViewModel created in onCreate. initView wires the views to the view model's
 * LiveData streams once the view exists, and lazyInit then asks the view model to load data. The
 * first main-list update plays a layout animation, and when it ends a guide overlay is placed over
 * the first row for users not marked as old. Clean tasks arriving over EventBus go into the view
 * model's queue, and onResume forwards resume state after a delay that depends on user status.
 */
package com.lorvaria.cleaner.module.home.index.style3

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.base.view.ObservableScrollView
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.adapter.BindingAdapter
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment
import com.lorvaria.cleaner.module.home.index.style3.bean.CleanTaskEvent
import com.lorvaria.cleaner.module.home.index.style3.view.HomeGuideView
import com.lorvaria.cleaner.module.home.index.style3.view.HomeScanView
import com.lorvaria.cleaner.module.home.index.view.HomeMemoryView
import com.lorvaria.cleaner.module.home.index.style4.view.HomeTitleBarView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsTracker
import unnamed.AppSettings
import unnamed.LogHelper
import unnamed.RouterManager
import unnamed.StringDecoder
import unnamed.TypedMessage

class HomeFragmentStyle3 : LazyAndroidXFragment() {

    /**
     * Assigned in initView, so it is null until the view has been created.
     */
    var mAdapter: MultiTypeAsyncAdapter? = null
    /**
     * Built from the activity's application in onCreate; if there is no activity at that point it
     * stays null, and every use below goes through ?. so those calls are skipped.
     */
    var mViewModel: HomeStyle3ViewModel? = null
    /**
     * Cleared after the first listData emission, so the entry animation plays only once per
     * fragment instance, even if the view is recreated.
     */
    var mFirstInit = true
    /**
     * Set in onPause, so onResume can tell a return to the screen apart from the first resume.
     */
    private var mHasPause = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_style_3, container, false)
    }

    override fun lazyInit() {
        // Results of fetchData come back through the LiveData observed in initView.
        mViewModel?.fetchData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole life of the fragment object, not of its view, and unregistered
        // in onDestroy.
        EventBus.getDefault().register(this)
        mViewModel = activity?.application?.let {
            HomeStyle3ViewModel(
                it
            )
        }
    }


    private fun animView(view: RecyclerView) {
        // Old users get one slide animation resource and everyone else gets the new-user variant.
        val isOldCountdown = AppSettings.isOldUser()
        val layoutAnimationController: LayoutAnimationController =
            AnimationUtils.loadLayoutAnimation(
                context, if (isOldCountdown) R.anim.layout_animation_slide_right
                else R.anim.layout_animation_slide_right_new_user
            )
        view.layoutAnimation = layoutAnimationController
        view.layoutAnimationListener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // The guide is checked only after the row animation ends, so the first row is
                // measured at its final position.
                checkGuideView()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        }
        // The animation starts on the next layout pass.
        view.scheduleLayoutAnimation()
    }


    /**
     * Reads the window position and size of recycler_view's first child and passes x, y, width and
     * height to the guide so it can frame that row. With no child rows nothing is shown, and the
     * shown flag is not written.
     */
    private fun calculatedFirstItemPositionAndShowGuide(guideView: HomeGuideView?) {
        val thisView: View = requireView()
        val location = IntArray(2)
        val recyclerView: RecyclerView = thisView.findViewById(R.id.recycler_view)
        val firstView: View? = recyclerView.getChildAt(0)
        firstView?.let {
            it.getLocationInWindow(location)
            guideView?.show(
                activity, HomeGuideView.TYPE.NEW_CLEAN_ITEM,
                location[0], location[1], it.width, it.height
            )
            AppSettings.setHomeGuideShown()
            // The title bar tip stays hidden while the guide is up; onGuideClose shows it again.
            thisView.findViewById<HomeTitleBarView>(R.id.view_titleBar).setTipForceHidden(true)
        }

    }

    private var mGuideView: HomeGuideView? = null
    private fun checkGuideView() {
        // Keeps a second show call from stacking on a guide that is already visible.
        if (mGuideView?.isShowing() == true) return
        if (!AppSettings.isOldUser()) {
            // The guide view is created once and then reused on later checks.
            if (mGuideView == null) {
                initCommonGuideView()
            }
            calculatedFirstItemPositionAndShowGuide(mGuideView)
        }
    }

    private fun initCommonGuideView() {
        // 清理按钮
        mGuideView = HomeGuideView(activity)
        mGuideView?.setOnClickListener(object : HomeGuideView.OnGuideClickListener {
            override fun onCoverClick(type: HomeGuideView.TYPE) {
                // A tap on the highlighted area is handled by the view model.
                mViewModel?.handleCoverClick()
            }

            override fun onGuideClose(type: HomeGuideView.TYPE) {
                requireView().findViewById<HomeTitleBarView>(R.id.view_titleBar).setTipForceHidden(false)
            }

        })
    }

    private fun initView() {

        // Every scroll event passes its distance to the title bar.
        requireView().findViewById<ObservableScrollView>(R.id.sv_view)
            .setScrollViewListener { _, _, scrollDistance, _, _ ->
                requireView().findViewById<HomeTitleBarView>(R.id.view_titleBar)
                    .onScrollChanged(scrollDistance)
            }

        mAdapter = MultiTypeAsyncAdapter(object :
            DiffUtil.ItemCallback<MultiTypeAsyncAdapter.Item>() {
            override fun areItemsTheSame(
                oldItem: MultiTypeAsyncAdapter.Item,
                newItem: MultiTypeAsyncAdapter.Item
            ): Boolean {
                // Items count as the same only when equals holds.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: MultiTypeAsyncAdapter.Item,
                newItem: MultiTypeAsyncAdapter.Item
            ): Boolean {
                // Because this always returns false, any item kept between two lists is reported
                // as changed, so each setData rebinds every retained row.
                return false
            }
        })
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        mAdapter?.setSetIsRecyclable(false)
        recyclerView.adapter = mAdapter
        // With no item animator, diff updates are applied without change animations.
        recyclerView.itemAnimator = null
        requireView().findViewById<HomeScanView>(R.id.hsv_view)
            .scanningEndCallback = Observer {
                mViewModel?.onScanEnd()
            }
        requireView().findViewById<HomeScanView>(R.id.hsv_view)
            .setOnClickListener(View.OnClickListener { v: View? ->
                if (requireView().findViewById<HomeScanView>(R.id.hsv_view).isScanning) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@OnClickListener
                }
                // When no scan is running, the tap navigates through the router to the decoded URI
                // and sends several click events.
                val uri = Uri.parse(StringDecoder.decode(""))
                RouterManager.getInstance().build(uri).navigation()
                AnalyticsTracker.trackClick(StringDecoder.decode(""))
                AnalyticsTracker.trackClick(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                AnalyticsTracker.trackClick(StringDecoder.decode(""))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
        mViewModel?.listData?.observe(viewLifecycleOwner, Observer {
            // Each emission is sorted and then passed through renderAnimData before it reaches the
            // adapter.
            mViewModel?.let { viewModel ->
                mAdapter?.setData(viewModel.renderAnimData(viewModel.sortData(it)))
            }
            if (mFirstInit) {
                animView(requireView().findViewById(R.id.recycler_view))
                mFirstInit = false
            }

        })
        mViewModel?.listBottomData?.observe(viewLifecycleOwner, Observer {

            BindingAdapter
                .setRecycleAdapterData(requireView().findViewById<RecyclerView>(R.id.recycler_view_bottom), it)


        })
        mViewModel?.welfareData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<HomeTitleBarView>(R.id.view_titleBar)
                .setWelfareData(it)
        })

        mViewModel?.totalScore?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<HomeScanView>(R.id.hsv_view)
                .animateScore(0, it)
            AnalyticsTracker.trackEventValue(
                StringDecoder.decode(""),
                it.toString(),
                "", ""
            )
        })
        mViewModel?.animAction?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<HomeScanView>(R.id.hsv_view).bind(it)
        })

        mViewModel?.handleScan?.observe(viewLifecycleOwner, Observer {
            // true shows the scan layout and false shows the score layout.
            if (it) {
                requireView().findViewById<HomeScanView>(R.id.hsv_view).showScanLayout()
            } else {
                requireView().findViewById<HomeScanView>(R.id.hsv_view).showScoreLayout()
            }
        })


    }

    @Subscribe
    fun onTaskCall(task: CleanTaskEvent) {
        // With the default thread mode this runs on the thread that posted the event. It logs the
        // action type and then queues it in the view model.
        LogHelper.logWithTag(StringDecoder.decode(""), StringDecoder.decode("") + task.actionType)
        mViewModel?.enterQueue(task.actionType)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowHomeGuide(message: TypedMessage) {
        if (message.what != 0) return
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView calls requireView throughout, so it can only run once the view exists.
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        mHasPause = true
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.trackPage(StringDecoder.decode(""))
        // With the 600 ms delay for old users, onResume reaches the view model about 600 ms after
        // the fragment resumes; other users get 1 ms. The post is dropped if there is no view.
        val delay = if (AppSettings.isOldUser()) 600L else 1L

        view?.postDelayed({
            mViewModel?.onResume(isFirstIn)
        }, delay)
        // The title bar and memory view refresh only on a return after a pause and when mHasSelect
        // is true, not on the first resume.
        if (mHasPause && mHasSelect) {
            requireView().findViewById<HomeTitleBarView>(R.id.view_titleBar)
                .refreshIfPermissionVisible()
            requireView().findViewById<HomeMemoryView>(R.id.view_memory)
                .onResume()
        }

    }


}
