/*
 * Shows a menu of cleaner features. Each TextView in activity_main gets a click listener that
 * opens one feature screen, either directly by intent or through an ARouter route. Each click is
 * then reported to the Sensors Analytics SDK with trackViewOnClick. Only the app-manager entry is
 * gated by a permission check, and only the permission entry opens no screen.
 */
package com.lorvaria.cleaner

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorvaria.cleaner.module.home.appmanager.AppManageActivity
import com.lorvaria.cleaner.module.home.boost.BoostActivity
import com.lorvaria.cleaner.module.home.boost.CPUCoolerActivity
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity
import com.lorvaria.cleaner.module.home.shortvideo.ShortVideoCleanActivity
import com.lorvaria.cleaner.module.home.virus.VirusScanActivity
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity
import com.lorvaria.cleaner.utils.PermissionUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.AppPermissionHelper
import unnamed.RouterManager
import unnamed.StringDecoder

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // AppManageActivity is started only from inside the checkPermission callback, so the
        // screen opens only when PermissionUtils invokes that callback.
        findViewById<TextView>(R.id.tvAppManager).setOnClickListener(
            View.OnClickListener { v: View ->
                PermissionUtils.Companion.getInstance().checkPermission(this) {
                    val intent = Intent(this@MainActivity, AppManageActivity::class.java)
                    startActivity(intent)
                }
                // Tracking runs as soon as checkPermission returns, before or without the callback
                // having run, so the click is recorded even when the app manager never opens.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })

        // The photo-album entry leads to the duplicate-photo screen rather than a general gallery.
        findViewById<TextView>(R.id.tvPhotoAlbum).setOnClickListener(
            View.OnClickListener { v: View ->
                startActivity(Intent(this@MainActivity, DuplicatePhotoActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })

        findViewById<TextView>(R.id.tvVirus).setOnClickListener(
            View.OnClickListener { v: View ->
                startActivity(Intent(this@MainActivity, VirusScanActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })

        // The callback passed to requestPermissions is empty, so this entry only triggers the
        // permission request and opens nothing afterwards.
        findViewById<TextView>(R.id.tvPermission).setOnClickListener(
            View.OnClickListener { v: View ->
                AppPermissionHelper.requestPermissions(this) {
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })

        findViewById<TextView>(R.id.tvWeChat).setOnClickListener(
            View.OnClickListener { v: View ->
                startActivity(Intent(this@MainActivity, WechatCleanActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })

        findViewById<TextView>(R.id.tvShortVideo).setOnClickListener(
            View.OnClickListener { v: View ->
                startActivity(Intent(this@MainActivity, ShortVideoCleanActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })

        // Navigates by route instead of by class. The route path, four boolean extras and two
        // string extras all use keys and values from StringDecoder, so the target screen must read
        // exactly those keys. Any extra renamed here must also be renamed on the receiving side.
        findViewById<TextView>(R.id.tvNetwork).setOnClickListener(
            View.OnClickListener { v: View ->
                RouterManager.getInstance().build(StringDecoder.decode(""))
                    .withBoolean(StringDecoder.decode(""), true)
                    .withBoolean(StringDecoder.decode(""), false)
                    .withBoolean(StringDecoder.decode(""), true)
                    .withBoolean(StringDecoder.decode(""), true)
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .navigation()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })

        // The power-saving entry opens NewCpuCoolerActivity, while the cool-down entry below opens
        // CPUCoolerActivity, so the two labels lead to different cooler screens.
        findViewById<TextView>(R.id.tvPowerSaving).setOnClickListener(
            View.OnClickListener { v: View ->
                startActivity(Intent(this@MainActivity, NewCpuCoolerActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })

        findViewById<TextView>(R.id.tvCoolDown).setOnClickListener(
            View.OnClickListener { v: View ->
                startActivity(Intent(this@MainActivity, CPUCoolerActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })

        // Like the other direct entries, the boost screen is started first and the click is
        // tracked afterwards, on the same call path.
        findViewById<TextView>(R.id.tvBoost).setOnClickListener(
            View.OnClickListener { v: View ->
                startActivity(Intent(this@MainActivity, BoostActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
    }
}
