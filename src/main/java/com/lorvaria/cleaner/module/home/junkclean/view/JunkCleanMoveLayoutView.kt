/*
 * Hosts the junk-clean layout inside a FrameLayout and slides its folder list and clean button
 * into place. Construction inflates the layout, keeps the list and the button, and routes button
 * taps to mListener. startAnim moves the list first and the button 200 ms later, while clearAnim
 * cancels animations on both and on the frame itself.
 */
package com.lorvaria.cleaner.module.home.junkclean.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.Keep

import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.view.HeaderExpandableListView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

@Keep
class JunkCleanMoveLayoutView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var mBigFileLayoutView: RelativeLayout? = null

    private var mClickTextView: TextView? = null

    var mCacheLayoutView: RelativeLayout? = null

    var mCleanFolderListView: HeaderExpandableListView? = null

    var mApkLayoutView: RelativeLayout? = null

    var mMemoryLayoutView: RelativeLayout? = null

    var mRemainFileLayoutView: RelativeLayout? = null

    var mListener: View.OnClickListener? = null

    init {

        // Inflated with no parent, so addView below attaches it with the frame's default layout
        // params.
        val view = View.inflate(context, R.layout.layout_junk_clean_layout_view, null)
        mClickTextView = view.findViewById(R.id.tv_clean)
        mCleanFolderListView = view.findViewById(R.id.junk_clean_folder_list)

        // mListener is read at tap time, so it can be set after construction; while it is null a
        // tap is only tracked.
        mClickTextView?.setOnClickListener { v ->
            mListener?.onClick(v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        addView(view)
    }

    private fun translateAnim(view: View?) {

        // Only Y moves: a 100 px tall view starts 200 px (2 × its own height) below its place and
        // ends at 0.
        val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0.0f
        )
        translateAnimation.repeatMode = Animation.REVERSE
        translateAnimation.duration = 500

        // Made visible first so a hidden view shows as it slides in.
        view?.also {
            it.visibility = View.VISIBLE
            it.animation = translateAnimation
        }
    }

    fun clearAnim() {
        mCleanFolderListView?.clearAnimation()
        mClickTextView?.clearAnimation()
        mCleanFolderListView?.clearAnimation()
        clearAnimation()
    }

    fun startAnim() {
        translateAnim(mCleanFolderListView)
        // With a 500 ms duration, the button starts while the list is still 300 ms from finishing.
        postDelayed({
            translateAnim(mClickTextView)
        }, 200)
    }
}
