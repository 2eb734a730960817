/*
 * Puts an app launcher shortcut on the home screen, choosing by API level between pin requests
 * through ShortcutManager and the legacy ShortcutCreator path. createShortcutIfNeeded is the gate:
 * channel and preference checks run first, then createShortcut, which itself skips API 26–28 on
 * non-Huawei ROMs. The launch activity and icon come from the tool config service, and methods
 * that read it return early when it is null. The two pin-request methods differ in their callback:
 * one broadcasts to ShortcutReceiver, the other wraps the intent ShortcutManager builds for the
 * shortcut.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.obraren.tool.desktop.receiver.ShortcutReceiver

import kotlin.jvm.JvmStatic

object ShortcutHelper {
    @JvmField
    val EXTRA_FROM_SHORTCUT = StringDecoder.a("")
    @JvmField
    val SHORTCUT_ACTION = StringDecoder.a("")

    //创建快捷方式
    @JvmStatic
    private fun createShortcut(context: Context) {
        // Restricted devices get nothing; e.g. SDK 28 non-Huawei returns at once, SDK 29 takes the
        // pin branch, SDK 25 the legacy branch.
        if (!isShortcutRestricted()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PinShortcutCreator.create(context)
                } else {
                    // The legacy creator needs the launch activity class and its name, the icon
                    // and the app name, so a null service skips it.
                    val service = ServiceManager.getInstance().toolConfigService ?: return
                    ShortcutCreator.create(
                        context,
                        service.getLaunchActivityClass(),
                        service.getLaunchActivityClass().getName(),
                        service.getIconRes(),
                        AppUtils.getAppName(),
                    )
                }
            } catch (e: Exception) {
                // Exceptions from either creator are printed and swallowed, so callers get no
                // signal of failure.
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun requestPinShortcut(context: Context) {

        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        // A null manager or a launcher without pin support logs an event and stops; this method
        // does not fall back to the legacy creator.
        if (shortcutManager == null || (!shortcutManager.isRequestPinShortcutSupported)) {
            AnalyticsHelper.trackOsVersionEvent(StringDecoder.a(""), StringDecoder.a(""))
            return
        }
        // A null service returns here without logging any event.
        val service = ServiceManager.getInstance().toolConfigService ?: return
        val pinShortcutInfo: ShortcutInfo
        val launcherUri = Intent(context, service.getLaunchActivityClass())
        //在这个事件里注册EXTRA_FROM_SHORTCUT
        launcherUri.putExtra(EXTRA_FROM_SHORTCUT, true)
        launcherUri.action = StringDecoder.a("")
        // The shortcut id is the package name, so repeated requests refer to the same shortcut;
        // both labels use the app name.
        pinShortcutInfo = ShortcutInfo.Builder(context, context.packageName)
            .setShortLabel(AppUtils.getAppName())
            .setLongLabel(AppUtils.getAppName())
            .setIcon(Icon.createWithResource(context, service.getIconRes()))
            .setIntent(launcherUri)
            .build()
        val pinnedShortcutCallbackIntent =
            Intent(context, ShortcutReceiver::class.java)

        // PushAutoTrackHelper receives the same context, request code, intent and flags just
        // before and just after getBroadcast creates the PendingIntent.
        PushAutoTrackHelper.hookIntentGetBroadcast(
            context,
            0,
            pinnedShortcutCallbackIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and
        // replaces its extras; the system sends it to ShortcutReceiver once the shortcut is
        // pinned.
        val shortcutCallbackIntent = PendingIntent.getBroadcast(
            context,
            0,
            pinnedShortcutCallbackIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(
            shortcutCallbackIntent,
            context,
            0,
            pinnedShortcutCallbackIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        shortcutManager.requestPinShortcut(
            pinShortcutInfo, shortcutCallbackIntent.intentSender
        )
        // Logged once the request is handed to the system, whether or not the user later accepts
        // it.
        AnalyticsHelper.trackOsVersionEvent(
            StringDecoder.a(""), ""
        )
    }

    //检查并创建快捷方式
    @JvmStatic
    fun createShortcutIfNeeded(context: Context) {
        // Blocked channel, then blocked type, then a false preference flag each log an event and
        // stop before any shortcut work.
        if (ChannelUtil.isChannelBlocked()) {
            AnalyticsHelper.trackOsVersionEvent(StringDecoder.a(""), StringDecoder.a(""))
            return
        }
        if (ChannelUtil.isTypeBlocked()) {
            AnalyticsHelper.trackOsVersionEvent(StringDecoder.a(""), StringDecoder.a(""))
            return
        }
        if (!PreferenceHelper.getBoolean(StringDecoder.a(""))) {
            AnalyticsHelper.trackOsVersionEvent(StringDecoder.a(""), StringDecoder.a(""))
            return
        }
        // A second preference check must read false for createShortcut to run; when it is true
        // nothing happens and no event is logged.
        if (!PreferenceHelper.getBoolean(StringDecoder.a(""))) {
            createShortcut(context)
        }
    }

    // 拉起添加快捷方式，带回调
    @JvmStatic
    fun requestShortcutWithResult(context: Context)
    {
        // Below API 26, with a null manager or without pin support, this returns having done
        // nothing and logged nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)

            if (shortcutManager == null) {
                return
            }

            if (shortcutManager.isRequestPinShortcutSupported) {
                val service = ServiceManager.getInstance().toolConfigService ?: return
                val pinShortcutInfo: ShortcutInfo
                // Unlike requestPinShortcut, this launch intent carries no EXTRA_FROM_SHORTCUT
                // extra.
                val launcherUri = Intent(context, service.getLaunchActivityClass())
                launcherUri.action = StringDecoder.a("")
                pinShortcutInfo = ShortcutInfo.Builder(context, context.packageName)
                    .setShortLabel(AppUtils.getAppName())
                    .setLongLabel(AppUtils.getAppName())
                    .setIcon(Icon.createWithResource(context, service.getIconRes()))
                    .setIntent(launcherUri)
                    .build()
                // The callback wraps the intent ShortcutManager builds for this ShortcutInfo
                // instead of a ShortcutReceiver intent.
                val shortcutCallbackIntent = shortcutManager.createShortcutResultIntent(pinShortcutInfo)
                PushAutoTrackHelper.hookIntentGetBroadcast(
                    context,
                    0,
                    shortcutCallbackIntent,
                    0
                )
                // With flags 0 and request code 0, a matching existing PendingIntent is returned
                // as it is, without updating its extras.
                val intent = PendingIntent.getBroadcast(context, 0, shortcutCallbackIntent, 0)
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(
                    intent,
                    context,
                    0,
                    shortcutCallbackIntent,
                    0
                )
                shortcutManager.requestPinShortcut(pinShortcutInfo, intent.intentSender)
            }
        }
    }

    /**
     * 快捷方式是否被创建
     */
    @JvmStatic
    fun isShortcutCreated(): Boolean {
        // Reads a stored flag; false when it was never written.
        return PreferenceHelper.getBooleanOrDefault(StringDecoder.a(""), false)
    }

    /**
     * 系统是否限制创建快捷方式 8.0-9的非华为系统
     */
    @JvmStatic
    fun isShortcutRestricted(): Boolean {
        // True only on API 26, 27 and 28 when RomUtils does not report Huawei; e.g. SDK 27 on
        // Huawei gives false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !RomUtils.isHuawei()
    }
}
