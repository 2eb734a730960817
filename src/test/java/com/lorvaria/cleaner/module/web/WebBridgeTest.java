/*
 * Robolectric tests for the JavaScript bridge that CommonWebViewActivity adds to its DWebView.
 * Each test opens the screen on a fixed page, fetches the bridge object registered under
 * DWebView.BRIDGE_NAME, and calls its methods with JSON arguments as page script would. A call
 * returns an immediate JSON answer. When a callback id is passed, the later reply arrives as
 * evaluated JavaScript, which lastReply parses back. Payloads and replies keep their value under
 * the empty-string key.
 */
package com.lorvaria.cleaner.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.Inflater;

import unnamed.AccountManager;
import unnamed.StorageConfig;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    /**
     * The URL is only compared with the web view's last loaded URL.
     */
    private static final String PAGE = "https://example.invalid/page";
    /**
     * Sent as _dscbstub, this id must open every callback script that lastReply reads.
     */
    private static final String CALLBACK = "dscb1";

    private CommonWebViewActivity activity;
    private DWebView webView;
    private DWebView.Bridge bridge;

    @Before
    public void openTheWebScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class);
        intent.putExtra(CommonWebViewActivity.KEY_URL, PAGE);
        activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        webView = activity.getWebView();
        // The bridge comes from the shadow's registered JavaScript interfaces; it is null if the
        // screen never added one, which the first test checks.
        bridge = (DWebView.Bridge) shadowOf(webView).getJavascriptInterface(DWebView.BRIDGE_NAME);
    }

    /** Calls the bridge as the page's script does; returns the call's immediate answer. */
    private JSONObject call(String method, JSONObject data, boolean withCallback) throws Exception {
        // A data field is always sent, as an empty object when the caller passes null.
        JSONObject args = new JSONObject().put("data", data == null ? new JSONObject() : data);
        if (withCallback) {
            // Only with a callback id does the bridge answer later through script; without it the
            // tests use the immediate answer.
            args.put("_dscbstub", CALLBACK);
        }
        return new JSONObject(bridge.call(method, args.toString()));
    }

    /** The last value the bridge handed back to the page's callback. */
    private JSONObject lastReply() throws Exception {
        // Replies are posted to the main looper, so it is idled before the last script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("try{" + CALLBACK + "("));
        // The reply is nested twice. Example: the script is
        // try{dscb1("{\"data\":\"{\\\"\\\":1}\"}"); and the text between the prefix and the last
        // ");" is a quoted JavaScript string. Wrapping it in brackets lets JSONArray unquote it to
        // {"data":"{\"\":1}"}. Its data string parses to {"":1}, so getInt("") gives 1.
        String quoted = script.substring(("try{" + CALLBACK + "(").length(), script.lastIndexOf(");"));
        JSONObject result = new JSONObject(new JSONArray("[" + quoted + "]").getString(0));
        return new JSONObject(result.getString("data"));
    }

    private static JSONObject data(Object value) throws Exception {
        // data("x") gives {"":"x"}, the shape every call below uses.
        return new JSONObject().put("", value);
    }

    @Test
    public void theScreenOpensItsPageWithTheBridgeAdded() {
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertNotNull(bridge);
    }

    @Test
    public void navigationClosesLaunchesAppsAndOpensSettingsPages() throws Exception {
        // Launching this app's own package replies 1 and starts AliasMainActivity; an unknown
        // package replies 0.
        call("launchApp", data(RuntimeEnvironment.getApplication().getPackageName()), true);
        assertEquals(1, lastReply().getInt(""));
        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.lorvaria.cleaner.AliasMainActivity", launched.getComponent().getClassName());

        call("launchApp", data("no.such.app"), true);
        assertEquals(0, lastReply().getInt(""));

        // Some settings pages are started from the activity and others from the application
        // context, so each check reads the shadow that recorded the start; the overlay page is
        // started for a result.
        call("gotoUsageSettingPage", null, true);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        call("openNotification", null, false);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        call("gotoFloatWindowsSettingPage", null, true);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        call("close", null, false);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageControlDrivesTheScreen() throws Exception {
        View loading = activity.findViewById(R.id.page_loading);
        call("showLoadingPage", null, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, loading.getVisibility());
        call("hideLoadingPage", null, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());

        // pullToRefresh does nothing until enablePullToRefresh gets true; afterwards refreshing
        // holds until onRefreshComplete.
        call("pullToRefresh", null, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isRefreshing());
        call("enablePullToRefresh", data(true), false);
        call("pullToRefresh", null, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isRefreshing());
        call("onRefreshComplete", null, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isRefreshing());

        // The argument is an array of objects, and each one's empty-key value becomes the text of
        // a button in the action bar's menu container.
        call("setActionButtons", data(new JSONArray().put(data("Share"))), false);
        shadowOf(Looper.getMainLooper()).idle();
        TextView button = activity.findViewById(R.id.actionbar_menu_container).findViewById(R.id.text);
        assertEquals("Share", button.getText().toString());

        call("updateTipStatus", data(3), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.getTipStatus());

        call("updateCoveredTitleBar", new JSONObject(), true);
        // The reply is the action bar height in dp: the dimension in pixels divided by density,
        // rounded. For example, 144 px at density 3 gives 48.
        int actionBarDp = Math.round(activity.getResources().getDimension(R.dimen.business_common_actionbar_height)
                / activity.getResources().getDisplayMetrics().density);
        assertEquals(actionBarDp, lastReply().getInt(""));
    }

    @Test
    public void accountCallsReachTheSignInStandInWhichAnswersNotSignedIn() throws Exception {
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // A package under that name is installed before bind is called, and bind then replies 0.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        call("bind", new JSONObject(), true);
        assertEquals(0, lastReply().getInt(""));

        call("login", new JSONObject(), true);
        UserInfoBean user = new UserInfoBean();
        user.accessToken = "token";
        // The login reply is read only after a user with an access token has been saved, and it is
        // then 1.
        AccountManager.getInstance().getAccountService().saveUserInfo(user);
        assertEquals(1, lastReply().getInt(""));
    }

    @Test
    public void anAdLoadRepliesTheStandInsNoAdStatus() throws Exception {
        call("loadAdSdk", data("position-1"), true);
        assertEquals(2, lastReply().getInt(""));
    }

    @Test
    public void deviceInfoAnswers() throws Exception {
        // idDebugMode answers at once, in the data field of the returned object, and is false
        // here.
        assertFalse(call("idDebugMode", null, false).getBoolean("data"));
        call("isAppInstall", data(RuntimeEnvironment.getApplication().getPackageName()), true);
        assertEquals(1, lastReply().getInt(""));
        call("isAppInstall", data("no.such.app"), true);
        assertEquals(0, lastReply().getInt(""));
        call("getNoGrantNumber", null, true);
        // The reply to getNoGrantNumber must be a positive count.
        assertTrue(lastReply().getInt("") > 0);
    }

    @Test
    public void mediaAndMiscSaveToastAndCompress() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The file count is taken before the save; a missing folder gives null and counts as 0.
        File[] before = new File(StorageConfig.imageDir).listFiles();
        call("saveBase64Picture", data(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)), true);
        // The save completes off the test thread, so the loop idles the main looper and sleeps
        // until any script has been evaluated or 5 seconds pass. Then the reply must be 1 and the
        // folder must hold one more file.
        long deadline = System.currentTimeMillis() + 5000;
        while (shadowOf(webView).getLastEvaluatedJavascript() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, lastReply().getInt(""));
        assertEquals((before == null ? 0 : before.length) + 1, new File(StorageConfig.imageDir).listFiles().length);

        call("toast", data("hello"), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        // The immediate answer is Base64 of zlib-deflated JSON. Decoding, inflating into a
        // 256-byte buffer and parsing must give an object with a positive number under the empty
        // key.
        String compressed = call("saveDateForCompress", data(7), false).getString("data");
        Inflater inflater = new Inflater();
        inflater.setInput(Base64.decode(compressed, Base64.NO_WRAP));
        byte[] out = new byte[256];
        int n = inflater.inflate(out);
        JSONObject restored = new JSONObject(new String(out, 0, n, "UTF-8"));
        assertTrue(restored.getLong("") > 0);
    }
}
