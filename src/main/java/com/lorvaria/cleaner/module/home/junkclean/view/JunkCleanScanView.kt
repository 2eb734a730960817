/*
 * Drives the junk-scan screen: a FrameLayout that inflates its layout, pulses a ripple ring and
 * shows a randomly generated scan path while the scan runs, then collapses into the result list.
 * startAnim starts the ripple, the path thread and a delayed background swap. updateJunkFileSize
 * pushes sizes into the number and unit texts. showScanResultView stops the scan effects, slides
 * the size block and brings in the result layout. mIsScanFinish is shared between the UI thread
 * and the path thread and ends the path loop, while mHasChangeBg lets the second background apply
 * at most once.
 */
package com.lorvaria.cleaner.module.home.junkclean.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep

import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.virus.view.RadarView
import com.lorvaria.cleaner.view.HeaderExpandableListView

import java.util.UUID
import java.util.concurrent.Executors

import kotlin.jvm.JvmOverloads
import kotlin.random.Random

import unnamed.BitmapSaver
import unnamed.StringDecoder
import unnamed.ThreadUtils2

@Keep
class JunkCleanScanView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var mScanCircleView: ImageView? = null
    private var mScanJunkSizeView: TextView? = null
    private var mScanJunkSizeUnitView: TextView? = null
    private var mScanContainerView: FrameLayout? = null
    private var mScanCircleBgView: ImageView? = null
    private var mMemoryTextLayout: LinearLayout? = null
    private var mCleanMoveLayoutView: JunkCleanMoveLayoutView? = null
    private var mRadarView: RadarView? = null

    /**
     * Target value for the count-up in startPercentageAnim; startAnim sets it, so without that
     * call the count ends at 0.
     */
    private var mJunkSize = 0f
    /**
     * Last raw size passed to updateJunkFileSize.
     */
    var mAllJunkFileSize: Long = 0
    var mPreJunkFileSize: Long = 0
    /**
     * Guards the switch to the second background, so the delayed post in startAnim and the 30%
     * check in startPercentageAnim apply it only once between them.
     */
    var mHasChangeBg = false
    var mScanPathView: TextView? = null
    var mRippleView: RippleView? = null
    /**
     * Written on the UI thread by stopScanAnim and polled by the loop in handleScanFilePath; once
     * it is true the loop exits.
     */
    private var mIsScanFinish = false

    init {
        // Inflated without a parent and then added as the only child, so the XML root's layout
        // params are dropped and addView uses this FrameLayout's defaults.
        val rootView = View.inflate(context, R.layout.clean_scan_view_layout, null)
        mScanCircleView = rootView.findViewById(R.id.iv_scan)
        mScanJunkSizeView = rootView.findViewById(R.id.tv_size)
        mScanJunkSizeUnitView = rootView.findViewById(R.id.tv_size_unit)
        mScanContainerView = rootView.findViewById(R.id.rl_container)
        mRippleView = rootView.findViewById(R.id.rv_view)
        mScanPathView = rootView.findViewById(R.id.tv_storage_path)
        mScanCircleBgView = rootView.findViewById(R.id.iv_circle_bg)
        mMemoryTextLayout = rootView.findViewById(R.id.ll_memory_text)
        mCleanMoveLayoutView = rootView.findViewById(R.id.jlv_view)
        mRadarView = rootView.findViewById(R.id.iv_light)

        // One typeface loaded from the app assets is shared by the size number and its unit.
        val typeface = Typeface.createFromAsset(rootView.context.assets, StringDecoder.decode(""))
        mScanJunkSizeView?.typeface = typeface
        mScanJunkSizeUnitView?.typeface = typeface

        setBackgroundResource(R.drawable.bg_clean_scan_begin_1)
        addView(rootView)

        // Deferred until after layout, because the window positions and view sizes read in
        // getScanCirclePoint are zero before the first layout pass.
        post {
            getScanCirclePoint()
        }
    }

    /**
     * Returns the translationY that puts the size container's vertical center half of dp_200 below
     * the window top, using integer math. With container top 300, height 400 and dp_200 = 600 px,
     * the center is 500 and the result is -(500 - 600 + 300) = -200.
     */
    private fun getCleanMoveLayoutPosition(): Float {
        val rightViewLocation = IntArray(2)
        mCleanMoveLayoutView?.getLocationInWindow(rightViewLocation)

        val leftViewLocation = IntArray(2)
        mScanContainerView?.getLocationInWindow(leftViewLocation)
        val left2CenterDistance = leftViewLocation[1] + (mScanContainerView?.height ?: 0) / 2
        val height = resources.getDimensionPixelOffset(R.dimen.dp_200)
        return -(left2CenterDistance - height + height / 2).toFloat()
    }

    /**
     * Finds the container's center in window coordinates and hands it to the ripple and the radar;
     * a container at (40, 300) sized 400x400 gives (240, 500). The ring's start radius is the scan
     * image's intrinsic width less dp_24, or minus dp_24 alone if the image has no drawable.
     */
    private fun getScanCirclePoint() {
        val location = IntArray(2)
        mScanContainerView?.getLocationInWindow(location)
        location[0] += (mScanContainerView?.width ?: 0) / 2
        location[1] += (mScanContainerView?.height ?: 0) / 2

        mRippleView?.mStartRadius = ((mScanCircleView?.drawable?.intrinsicWidth)?.toFloat() ?: 0f) - resources.getDimensionPixelOffset(R.dimen.dp_24)
        mRippleView?.mCirclePointArray = location
        mRadarView?.setCenterPosition(location[1])
    }

    // Shows a random path every 100 ms until the scan finishes
    private fun handleScanFilePath() {
        // The loop runs on a new executor thread and returns only once mIsScanFinish is true.
        Executors.newSingleThreadExecutor().execute {
            while (!mIsScanFinish) {
                // nextInt is 2, 3 or 4, because Math.random() is in [0, 1).
                val nextInt = (Math.random() * 3 + 2).toInt()
                // Keeps about (nextInt - 1)/nextInt of the cleaned UUID text, using integer
                // division: a 36-character string with nextInt 3 keeps 36 / 3 * 2 = 24 characters.
                val length = UUID.randomUUID().toString().replace(Regex(StringDecoder.decode("")), "").let {
                    it.substring(0, it.length / nextInt * (nextInt - 1))
                }
                // Text views may only be changed on the UI thread, so the update is posted there.
                ThreadUtils2.runInUiThread {
                    setScanPathText(StringDecoder.decode("") + length)
                }
                try {
                    Thread.sleep(100)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Switches from scanning to results. It hides the scan visuals and stops the effects, which
     * also ends the path loop. It then slides the container by getCleanMoveLayoutPosition over 500
     * ms and reveals the result layout with its entry animation.
     */
    private fun moveMemoryTextLayout() {
        mScanCircleView?.visibility = View.GONE
        mScanCircleBgView?.visibility = View.GONE
        mScanPathView?.visibility = View.GONE
        mRippleView?.visibility = View.GONE
        mRadarView?.visibility = View.GONE

        stopScanAnim()
        mScanContainerView?.animate()
                ?.translationY(getCleanMoveLayoutPosition())
                ?.setDuration(500)
                ?.start()
        mCleanMoveLayoutView?.visibility = View.VISIBLE
        transformAnim()
    }

    private fun setScanPathText(path: String) {
        // The path is inserted as the format argument of the doing_scan_tip string.
        mScanPathView?.text = resources.getString(R.string.doing_scan_tip, path)
    }


    private fun startPercentageAnim() {
        // With a single value, the animator counts from 0 up to mJunkSize.
        ValueAnimator.ofFloat(mJunkSize).apply {
            // Random duration from 4000 to 6000 ms, inclusive.
            duration = (4000..6000).random(Random).toLong()
            addUpdateListener {
                mScanJunkSizeView?.let { scanJunkSizeTv ->
                    scanJunkSizeTv.text = String.format(StringDecoder.decode(""), it.animatedValue)
                }
                // Once 30% of the run has passed, the background switches, unless the delayed post
                // in startAnim already did it.
                if (!mHasChangeBg && it.animatedFraction >= 0.3f) {
                    setBackgroundResource(R.drawable.bg_clean_scan_begin_2)
                    mHasChangeBg = true
                }
            }
            // When the count finishes, the listener calls showScanResultView.
            addListener(PercentageAnimatorListener())
            start()
        }
    }

    private fun startScanCircleView() {
        // Spins the scan image about its own center at constant speed, one turn per 1200 ms,
        // forever.
        val animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        animation.interpolator = LinearInterpolator()
        animation.repeatCount = Animation.INFINITE
        animation.duration = 1200
        mScanCircleView?.setAnimation(animation)
    }

    private fun stopScanAnim() {
        mRippleView?.stopAnim()
        mScanCircleView?.clearAnimation()
        // Setting this is what ends the background path loop.
        mIsScanFinish = true
        mCleanMoveLayoutView?.clearAnim()
    }

    private fun transformAnim() {
        // Slides the result layout in, from two of its own heights below to its laid-out position.
        val translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f)
        translateAnimation.repeatMode = Animation.REVERSE
        translateAnimation.duration = 500
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The result layout starts its own animation only after the entry slide ends.
                mCleanMoveLayoutView?.startAnim()
            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })
        // Attached with the animation property rather than started directly, so it begins when the
        // view is next drawn.
        mCleanMoveLayoutView?.animation = translateAnimation
    }

    fun getCleanFolderListView(): HeaderExpandableListView? {
        // Exposes the result layout's folder list so callers can fill it.
        return mCleanMoveLayoutView?.mCleanFolderListView
    }

    fun setListener(listener: OnClickListener) {
        // The click listener is stored on the result layout, not on this view.
        mCleanMoveLayoutView?.mListener = listener
    }

    fun showScanResultView() {
        moveMemoryTextLayout()
    }

    /**
     * Starts the scan phase: junkSize becomes the target of the count-up, and after 1 s the
     * background switches if nothing has switched it yet.
     */
    fun startAnim(junkSize: Float = 0.0f) {
        visibility = View.VISIBLE
        mJunkSize = junkSize
        mRippleView?.startAnim()
        handleScanFilePath()
        postDelayed({
            if (!mHasChangeBg) {
                setBackgroundResource(R.drawable.bg_clean_scan_begin_2)
                mHasChangeBg = true
            }
        }, 1000)
    }

    fun stopAnim() {
        visibility = View.GONE
    }

    fun updateJunkFileSize(junkSize: Long) {
        mAllJunkFileSize = junkSize
        // Element 0 of the formatted size goes to the number view and element 1 to the unit view.
        val sizeAndUnit = BitmapSaver.formatSize(mAllJunkFileSize, 1)
        mScanJunkSizeView?.text = sizeAndUnit[0]
        mScanJunkSizeUnitView?.text = sizeAndUnit[1]
        // Set to the same value, so both size fields are equal after each call.
        mPreJunkFileSize = mAllJunkFileSize
    }

    inner class PercentageAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator?) {
            // Ending the count-up is what moves the screen to the results.
            showScanResultView()
        }

        override fun onAnimationRepeat(animation: Animator?) {

        }

        override fun onAnimationCancel(animation: Animator?) {

        }

        override fun onAnimationStart(animation: Animator?) {
        }

    }
}
