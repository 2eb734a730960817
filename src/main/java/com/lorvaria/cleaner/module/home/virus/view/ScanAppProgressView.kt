/*
 * Cycles through installed apps one at a time, showing each app's icon, label and package name
 * while a progress bar animates. An IO coroutine loads the package list into pendingPackages. The
 * Handler then polls one entry every duration ms through runnable and restarts the progress
 * animation each time. Nothing shows until scheduleNext is called, and stop or detaching from the
 * window ends the cycle.
 */
package com.lorvaria.cleaner.module.home.virus.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorvaria.cleaner.R
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContext
import unnamed.AppSizeManager

class ScanAppProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val pendingPackages = LinkedBlockingQueue<PackageInfo>()
    /**
     * Set from the IO coroutine once loading finishes, so any read before then returns 0.
     */
    var appSize: Int = 0
    var mAppIconView: ImageView? = null
    var mAppNameView: TextView? = null
    var mAppPackageView: TextView? = null
    var mProgressView: RoundRectProgressView? = null

    /**
     * Its length is fixed from duration in init, so changing duration later only changes the delay
     * between apps.
     */
    var animation: ValueAnimator = ObjectAnimator.ofFloat(1f)
    var handle = Handler()
    private var stopped = false
    var duration: Long = 1200

    init {
        animation.duration = duration
        animation.addUpdateListener {
            val value = it.animatedValue as Float
            mProgressView?.setProgress(value)
        }
        // 在后台加载已安装应用，逐个放入待展示队列
        CoroutineScope(Dispatchers.IO).launch {
            val packages = AppSizeManager.getInstance(context).getInstalledPackages()
            appSize = packages.size
            for (p in packages) {
                pendingPackages.offer(p)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mAppIconView = findViewById(R.id.iv_app_icon)
        mAppNameView = findViewById(R.id.tv_app_name)
        mAppPackageView = findViewById(R.id.tv_package_name)
        mProgressView = findViewById(R.id.pb_progress)
    }

    private fun showNextPackage() {
        if (!stopped) {
            // This is null when the list has not loaded yet or is used up. bindPackage then keeps
            // the previous app on screen while the cycle keeps posting.
            val pkg = pendingPackages.poll()
            animation.cancel()
            bindPackage(pkg)
            animation.start()
            scheduleNext(duration)
        }
    }

    private fun bindPackage(pkg: PackageInfo?) {
        if (pkg == null) return
        // Shows the text "null" when applicationInfo is missing, because toString is called on the
        // nullable label.
        this.mAppNameView?.text = pkg.applicationInfo?.loadLabel(context.packageManager).toString()
        this.mAppPackageView?.text = pkg.packageName
        this.mAppIconView?.setImageDrawable(AppContext.getAppIcon(context, pkg.packageName))
    }

    var runnable = Runnable { showNextPackage() }

    fun scheduleNext(delay: Long = 0) {
        handle.postDelayed(runnable, delay)
        visibility = View.VISIBLE
    }

    fun stop() {
        stopped = true
        handle.removeCallbacks(runnable)
        animation.cancel()
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Same teardown as stop, except the view is not hidden and the queued packages are
        // dropped.
        stopped = true
        handle.removeCallbacks(runnable)
        animation.cancel()
        pendingPackages.clear()
    }


}
