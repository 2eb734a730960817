/*
 * Runs a network speed test and draws its progress on a gauge and text labels. Tapping the start
 * button sets isSpeedIng, clears the labels and calls startSpeed, which builds a new
 * SpeedTestManager; its callbacks pass speeds to formatSpeed and, on finish, show the result view
 * and restore the button. Tapping during a test opens a stop dialog whose action halts the manager
 * and resets the screen. The shared handler and manager are stopped and cleared in onDestroyView.
 * Analytics events are sent on lazy init, on each tap and on a finished test.
 */
package com.lorvaria.cleaner.module.home.speed

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment
import kotlinx.android.synthetic.main.speed_fragment.*
import org.json.JSONException
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.SizeFormatter
import unnamed.SpeedFormatter
import unnamed.SpeedTestListener
import unnamed.SpeedTestManager
import unnamed.StringDecoder

/**
 * 网速测试
 */
class SpeedFragment : LazyAndroidXFragment() {

    /**
     * Created in onViewCreated and used only for the delayed layout hide. It is cleared before
     * each new test, on stop and when the view is destroyed, so an old hide cannot fire on a new
     * test or a dead view.
     */
    private var handler: Handler? = null

    /**
     * 是否正在测速
     */
    private var isSpeedIng = false

    /**
     * 测速
     */
    private var speedManager: SpeedTestManager? = null

    /**
     * 测速停止提示框
     */
    private var speedStopHintDialog: SpeedStopHintDialog? = null

    /**
     * 格式化速度
     */
    private fun formatSpeed(downSpeed: Long, upSpeed: Long) {
        // Both values being -1 is the reset signal that onFinish sends when nothing was measured.
        // If only one is -1, the values are still formatted.
        if (downSpeed == -1L && upSpeed == -1L) {
            // 重置
            resetDescShow()
            speed_test_view.setPercent(0f)
        } else {
            // 下载速度
            val downSpeedSplit = SpeedFormatter.split(downSpeed)
            // split is read at index 0 for the number and index 1 for the unit, so it must return
            // at least two parts.
            download_desc.text = downSpeedSplit[0]
            download_unit.text = downSpeedSplit[1]

            // The value named mbps is downSpeed * 8 / 131072. For example, 1310720 gives 80.
            val mbps = downSpeed * 8 / 1024.0 / 128
            if (mbps < 10) {
                // Below 10 the percent is mbps * 1.9 / 39, so 5 gives about 0.244 and values near
                // 10 approach 19/39.
                speed_test_view.setPercent((mbps / 0.5263157894736842 / 39).toFloat())
            } else if (mbps < 100) {
                // For 80 this gives (8.89 + 19) / 39, about 0.715.
                speed_test_view.setPercent(((mbps / 9 + 19) / 39).toFloat())
            } else {
                // At 100 this gives about 0.772, the same as the previous branch at 100. At 900 it
                // reaches exactly 1.0, and higher speeds go above 1.
                speed_test_view.setPercent(((mbps / 90 + 29) / 39).toFloat())
            }

            // 上传速度
            val upSpeedSplit = SpeedFormatter.split(upSpeed)
            upload_desc.text = upSpeedSplit[0]
            upload_unit.text = upSpeedSplit[1]
        }
    }

    /**
     * 重置界面描述
     */
    private fun resetDescShow() {
        // This runs before every new test and from the reset branch of formatSpeed.
        delay_desc.text = StringDecoder.decode("")
        download_desc.text = StringDecoder.decode("")
        download_unit.text = StringDecoder.decode("")
        upload_desc.text = StringDecoder.decode("")
        upload_unit.text = StringDecoder.decode("")
    }

    /**
     * 开始测速
     */
    private fun startSpeed() {
        // Clearing pending callbacks stops a 500 ms hide left over from an earlier run from hiding
        // this run's gauge.
        speed_result_view.reset()
        handler?.removeCallbacksAndMessages(null)
        speed_test_view_layout.visibility = View.VISIBLE
        web_environment.visibility = View.INVISIBLE
        web_environment_desc.visibility = View.INVISIBLE
        web_environment_ing.visibility = View.VISIBLE
        speed_test_view.setPercent(0f)

        // The previous manager is stopped before its reference is replaced, so it is not left
        // running.
        speedManager?.stop()
        speedManager = SpeedTestManager.Builder()
                .onDelayResult {
                    // A null delay is treated as a failed delay measurement: a toast is shown and
                    // the label is set.
                    if (it == null) {
                        ToastUtils.showShort(StringDecoder.decode(""))
                        delay_desc.text = StringDecoder.decode("")
                    } else {
                        // The delay is formatted with zero decimal places.
                        val delayStr = SizeFormatter.formatDecimal(it.toDouble(), 0)
                        delay_desc.text = delayStr
                    }
                }
                .setListener(object : SpeedTestListener {
                    override fun onStart() {}

                    override fun onProgress(downSpeed: Long, upSpeed: Long) {
                        formatSpeed(downSpeed, upSpeed)
                        // 记录下当前时间
                        LogUtils.log(StringDecoder.decode(""), (System.currentTimeMillis() / 1000).toString())
                    }

                    private fun hideSpeedTestLayout(fragment: SpeedFragment) {
                        fragment.speed_test_view_layout.visibility = View.INVISIBLE
                    }

                    override fun onFinish(downSpeed: Long, upSpeed: Long) {
                        // The gauge is hidden after 500 ms and the result view is shown only if
                        // some speed was measured. In every case the gauge text is updated,
                        // isSpeedIng is cleared and the button switches to its finished
                        // background.
                        if (downSpeed != -1L || upSpeed != -1L) {
                            handler?.postDelayed({
                                hideSpeedTestLayout(this@SpeedFragment)
                            }, 500)
                            try {
                                val params = JSONObject()
                                params.put(StringDecoder.decode(""), StringDecoder.decode(""))
                                AnalyticsTracker.track(StringDecoder.decode(""), params)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            speed_result_view.show()
                        }
                        formatSpeed(downSpeed, upSpeed)
                        isSpeedIng = false
                        start_speed.setBackgroundResource(R.drawable.speed_fragment_start_speed_over_bg)
                    }
                })
                .setUrl(StringDecoder.decode(""))
                .setThreadCount(3)
                .setTimeout(3L)
                .build()
        speedManager?.start()
    }

    /**
     * Sends one analytics event whenever the base class calls lazyInit.
     */
    override fun lazyInit() {
        try {
            val params = JSONObject()
            params.put(StringDecoder.decode(""), StringDecoder.decode(""))
            AnalyticsTracker.track(StringDecoder.decode(""), params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.speed_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Halts any running test when the view is destroyed, and the next line drops the pending
        // hide.
        speedManager?.stop()
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handler() binds to the looper of the calling thread, here the main thread.
        handler = Handler()
        start_speed.setOnClickListener {
            try {
                val params = JSONObject()
                params.put(StringDecoder.decode(""), StringDecoder.decode(""))
                AnalyticsTracker.track(StringDecoder.decode(""), params)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // While a test runs, a tap asks for confirmation instead of starting a new test.
            if (isSpeedIng) {
                if (speedStopHintDialog == null) {
                    // The dialog is built once and reused. context!! throws if the fragment is
                    // detached.
                    speedStopHintDialog = SpeedStopHintDialog(context!!, Runnable {
                        // The stop action resets the same state as onFinish, but restores the
                        // start background, keeps the gauge visible and clears the result.
                        handler?.removeCallbacksAndMessages(null)
                        speedManager?.stop()
                        start_speed.setBackgroundResource(R.drawable.speed_fragment_start_speed_bg)
                        speed_test_view_layout.visibility = View.VISIBLE
                        speed_result_view.reset()
                        isSpeedIng = false
                    })
                }
                speedStopHintDialog?.show()
            } else {
                start_speed.setBackgroundResource(R.drawable.speed_fragment_start_speed_ing_bg)
                isSpeedIng = true
                resetDescShow()
                startSpeed()
            }
        }

        // 设置网络类型描述
        web_environment_desc.text = when (NetworkUtils.getNetworkType()) {
            NetworkUtils.NetworkType.NETWORK_WIFI -> StringDecoder.decode("")
            NetworkUtils.NetworkType.NETWORK_5G -> StringDecoder.decode("")
            NetworkUtils.NetworkType.NETWORK_4G -> StringDecoder.decode("")
            NetworkUtils.NetworkType.NETWORK_3G -> StringDecoder.decode("")
            NetworkUtils.NetworkType.NETWORK_2G -> StringDecoder.decode("")
            NetworkUtils.NetworkType.NETWORK_NO -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        // The in-progress label shows the same network text that was set above.
        web_environment_ing.text = web_environment_desc.text
    }
}
