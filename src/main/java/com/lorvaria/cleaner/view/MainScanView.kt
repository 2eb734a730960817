/*
 * Shows a shield icon with a radar sweep over it. After inflation it looks up both child views.
 * start() defers the real work by one post, so that it runs after layout. The deferred step then
 * calls the listener's onStart, centres the sweep on the shield and makes the sweep visible.
 */
package com.lorvaria.cleaner.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.virus.view.RadarView

class MainScanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    var mShieldView: ImageView? = null
    var mLightScanView: RadarView? = null
    /**
     * dispatchStart calls onStart on this listener when it is set; nothing in this class calls
     * onEnd.
     */
    var mListener: ScanListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        mShieldView = findViewById(R.id.iv_shield)
        mLightScanView = findViewById(R.id.iv_light)
    }

    // Centers the radar sweep on the vertical middle of the shield icon
    private fun updateLightPosition() {
        val loc = IntArray(2)
        mShieldView?.getLocationInWindow(loc)
        // The centre y is the shield's top in the window plus half its height: top 300 and height
        // 200 give 400. With no shield the array stays zero and the result is 0.
        mLightScanView?.setCenterPosition((loc[1] + (mShieldView?.height?.div(2f) ?: 0f)))
    }

    private fun postStartAnimation() {
        // The post runs dispatchStart on a later turn of the message loop, after the pending
        // layout pass, so getLocationInWindow and height read measured values.
        post(Runnable { dispatchStart(this@MainScanView) })
    }

    fun start() {
        postStartAnimation()
    }

    fun stop() {}
    fun hideLightScan() {
        mLightScanView?.visibility = GONE
    }

    interface ScanListener {
        fun onStart()
        fun onEnd()
    }

    companion object {
        private fun dispatchStart(view: MainScanView) {
            if (view.mListener != null) {
                view.mListener!!.onStart()
            }
            view.updateLightPosition()
            view.mLightScanView?.visibility = View.VISIBLE
        }
    }
}
