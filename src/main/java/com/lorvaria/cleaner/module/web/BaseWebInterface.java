/*
 * Implements the native side of a JavaScript bridge for a DWebView page: each @JavascriptInterface
 * method takes a JSONObject from the page and either returns a value directly or answers later
 * through a JsCallback. Most methods forward to the hosting WebPage, which is looked up again
 * through a weak reference every time, or to app helpers for accounts, routing, clipboard,
 * network, permissions and files. Two ad pipelines keep per-ad-id AdWorker maps with loaded flags:
 * loadAdSdk then showAd handles full-screen ads, and loadAdView, showAdView and hideAdView handle
 * a banner placed over the web view. Ad and network events reach the page by loading a script URL
 * into the web view, and many calls also reply through the handler. Android runs JavaScript
 * interface calls on a background thread, so UI work is posted through ThreadUtils2.runOnMain.
 * destroy() releases the workers and the references, and later callbacks check for that.
 */
package com.lorvaria.cleaner.module.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.cleaner.module.home.index.bean.HomeDataBean;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.AdTipView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.test.rommatch.entity.AutoPermission;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.PermissionChecker2;
import unnamed.CompressUtils;
import unnamed.ActionBarUtils;
import unnamed.DimenUtils;
import unnamed.ActivityResultNotifier;
import unnamed.ReportUtils2;
import unnamed.StorageConfig;
import unnamed.BitmapSaver;
import unnamed.ImageLoader2;
import unnamed.RouterManager;
import unnamed.UserStateListener;
import unnamed.AppRouter;
import unnamed.AdJumpListener;
import unnamed.WeixinUserInfo;
import unnamed.DownloadManager;
import unnamed.WeixinLoginListener;
import unnamed.PermissionListProvider;
import unnamed.ToastUtils3;
import unnamed.DebugUtils;
import unnamed.StringDecoder;
import unnamed.PackageInfoHelper;
import unnamed.WebPage;
import unnamed.ThreadUtils2;
import unnamed.NotificationUtils;
import unnamed.AppContext;
import unnamed.AppIconUtils;
import unnamed.JsCallback;

import wendu.dsbridge.DWebView;

/**
 * One instance serves one page and one web view. Its fields are written both from bridge threads
 * and from main-thread runnables without locking, so changes must keep that interleaving in mind.
 */
public class BaseWebInterface {
    /**
     * Used for system services, Glide, toasts and as the Activity that ad workers are built with.
     * destroy() sets it to null, which is why runnables posted earlier check it before use.
     */
    public Context context;
    /**
     * Set by destroy(). Runnables that were queued before destroy may still run after it, so
     * several of them check this flag first.
     */
    public boolean destroyed = false;
    /**
     * Weak, so the bridge does not keep the web view alive. It becomes null after destroy() or
     * once the view has been collected.
     */
    public WeakReference<DWebView> webViewRef;
    /**
     * Weak reference to the hosting page. destroy() does not clear it, so getPage() can still
     * return the page until it is collected.
     */
    public WeakReference<WebPage> pageRef;
    /**
     * One AdWorker per full-screen ad id, created on the first loadAdSdk for that id and reused
     * afterwards. The listener and callback captured at creation stay bound to the worker.
     */
    public HashMap<String, AdWorker> adWorkers = new HashMap<>();
    /**
     * Set to false each time loadAdSdk starts a load and to true in onAdLoaded. showAd shows only
     * when the entry exists and is true.
     */
    public HashMap<String, Boolean> adLoadedStates = new HashMap<>();

    /**
     * The banner counterpart of adWorkers, filled by loadAdView and read by showAdView.
     */
    private HashMap<String, AdWorker> bannerWorkers = new HashMap<>();
    /**
     * Loaded flags for banners. showAdView refuses to move or reveal the container until the entry
     * for that id is true.
     */
    private HashMap<String, Boolean> bannerLoadedStates = new HashMap<>();
    /**
     * The banner container's own LayoutParams object, captured on the first loadAdView so that
     * height is set to WRAP_CONTENT only once. Later loads change only its width.
     */
    private ViewGroup.LayoutParams bannerLayoutParams;
    /**
     * Set after a banner load starts and cleared on loaded (when the worker is still registered),
     * failed, show-failed or showed. While it is set, loadAdView ignores new requests.
     */
    private boolean bannerLoading = false;
    /**
     * Tip overlay for the ad currently being shown. showAd recreates or nulls it, and onAdShowed
     * and onAdClosed notify it.
     */
    private AdTipView tipView;
    /**
     * Makes the layout listener report the banner size once. hideAdView resets it so that the next
     * layout change reports again.
     */
    private boolean bannerShown;
    /**
     * Kept so the next loadAdView can detach it before attaching a new one. Without that,
     * listeners would pile up on the container.
     */
    private View.OnLayoutChangeListener bannerLayoutListener;
    /**
     * The only network listener this bridge holds. Registering again first unregisters the
     * previous one.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkListener;

    public BaseWebInterface(Context context, DWebView webView, WebPage page) {
        this.context = context;
        // Both references are weak so that the bridge cannot prolong the page's or the view's
        // lifetime.
        webViewRef = new WeakReference<>(webView);
        pageRef = new WeakReference<>(page);
    }

    public WebPage getPage() {
        // The null check covers the case where the reference itself is absent, and get() covers
        // collection.
        return pageRef != null ? pageRef.get() : null;
    }

    public DWebView getWebView() {
        // Returns null after destroy(), which sets the reference to null, and also after the view
        // is collected.
        return webViewRef != null ? webViewRef.get() : null;
    }

    public Activity getActivity() {
        // The Activity comes from the page, so it is null once the page is gone.
        WebPage page = getPage();
        return page != null ? page.getActivity() : null;
    }

    /**
     * Marks the bridge dead before releasing anything, so posted runnables that check destroyed
     * bail out. The ad maps are set to null, which is why ad callbacks and showAdView test them
     * for null.
     */
    public void destroy() {
        this.destroyed = true;
        webViewRef = null;
        context = null;
        if (adWorkers != null) {
            // Each worker is destroyed before the map is dropped. Null entries are skipped.
            for (AdWorker worker : adWorkers.values()) {
                if (worker != null) {
                    worker.destroy();
                }
            }
            adWorkers = null;
        }
        adLoadedStates = null;
        tipView = null;
        if (bannerWorkers != null) {
            for (AdWorker worker : bannerWorkers.values()) {
                if (worker != null) {
                    worker.destroy();
                }
            }
            bannerWorkers = null;
        }
        bannerLoadedStates = null;
        bannerLayoutParams = null;
        bannerLayoutListener = null;
    }

    /**
     * 通过路由跳转页面，可选跳转后关闭当前页
     */
    @JavascriptInterface
    public void launch(JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }
        // Reads the route URL, the flag that closes the current page after navigation, and the
        // source tag.
        String url = data.optString(StringDecoder.decode(""));
        boolean isFinish = data.optBoolean(StringDecoder.decode(""));
        String from = data.optString(StringDecoder.decode(""));
        // A missing source tag falls back to a fixed default, so the target route always receives
        // a non-empty source extra.
        if (TextUtils.isEmpty(from)) {
            from = StringDecoder.decode("");
        }

        // With no URL there is nothing to route, so the call is ignored without any reply.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // The source tag travels to the target as a string extra of the router Postcard built
            // from the parsed URL.
            Postcard postcard = RouterManager.getInstance().build(Uri.parse(url))
                    .withString(StringDecoder.decode(""), from);

            if (isFinish) {
                // The page is closed in onArrival, that is, only after navigation reaches its
                // target. A failed route leaves the current page open.
                postcard.navigation(null, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        WebPage page = BaseWebInterface.this.getPage();
                        if (page != null) {
                            page.close();
                        }
                    }
                });
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 关闭界面
     */
    @JavascriptInterface
    public void close(JSONObject data) throws JSONException {
        // Does nothing if the page has already been collected.
        WebPage page = getPage();

        if (page != null) {
            page.close();
        }
    }

    @JavascriptInterface
    public void shareText(JSONObject data, JsCallback handler) {
        data.optInt(StringDecoder.decode(""));
        data.optJSONObject(StringDecoder.decode(""));
    }


    @JavascriptInterface
    public void share(JSONObject data, JsCallback handler) {
        data.optInt(StringDecoder.decode(""));
        data.optJSONObject(StringDecoder.decode(""));
    }

    @JavascriptInterface
    public void preloadAdDialog(JSONObject data) throws JSONException {

    }

    @JavascriptInterface
    public void showAdDialog(JSONObject data, JsCallback handler) {

    }

    @JavascriptInterface
    public void closeAdDialog(JSONObject data) {

    }

    /**
     * 绑定微信或账号
     */
    @JavascriptInterface
    public void bind(JSONObject data, JsCallback handler) {
        // A null payload returns early, so the handler is never replied to.
        if (data == null) {
            return;
        }

        // The type string selects one of the two binding flows below. Any other value falls
        // through and sends no reply.
        String type = data.optString(StringDecoder.decode(""));

        if (StringDecoder.decode("").equals(type)) {
            // Without the messaging app installed, the else branch replies with an error message
            // and status 0 and no login is tried.
            if (AppContext.isWeixinInstalled(context)) {
                AccountManager.getInstance().getAccountService().loginWeixin(context, new WeixinLoginListener() {
                    @Override
                    public void onSuccess(WeixinUserInfo userInfo) {
                        try {
                            // The remote bind runs only after login succeeds. Success replies with
                            // status 1 and updates the cached user with the bind flag, nickname
                            // and avatar URL from the login result before saving it.
                            AccountManager.getInstance().getRemoteService().bindWeixin(userInfo, response -> {
                                JSONObject resultJson = new JSONObject();
                                try {
                                    resultJson.put(StringDecoder.decode(""), 1);
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }

                                // Assumes the account service already has a cached user. The
                                // changes are written through saveUserInfo so that later readers
                                // see the bind.
                                UserInfoBean userInfoBean = AccountManager.getInstance().getAccountService().getUserInfo();
                                userInfoBean.setBindWeixinFlag(true);
                                userInfoBean.setWeixinName(userInfo.nickname);
                                userInfoBean.setHeadImgUrl(userInfo.headImgUrl);

                                AccountManager.getInstance().getAccountService().saveUserInfo(userInfoBean);

                                handler.reply(resultJson.toString());
                            }, error -> {
                                JSONObject resultJson = new JSONObject();
                                try {
                                    resultJson.put(StringDecoder.decode(""), error.getMessage());
                                    resultJson.put(StringDecoder.decode(""), 0);
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }

                                handler.reply(resultJson.toString());
                            });

                            // Starts right after the bind request is issued, not after its
                            // response, so the sync and the bind run independently. Its listener
                            // ignores both events.
                            AccountManager.getInstance().getAccountService().syncUserInfo(userInfo, new UserStateListener() {
                                @Override
                                public void onTokenChanged(String newToken) {

                                }

                                @Override
                                public void onUserInfoChanged(UserInfoBean infoBean) {

                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            JSONObject resultJson = new JSONObject();
                            try {
                                resultJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                resultJson.put(StringDecoder.decode(""), 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            handler.reply(resultJson.toString());
                        }

                    }

                    @Override
                    public void onCancel() {
                        JSONObject resultJson = new JSONObject();
                        try {
                            resultJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            resultJson.put(StringDecoder.decode(""), 0);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }

                        handler.reply(resultJson.toString());
                    }

                    @Override
                    public void onError(String errorMsg) {
                        JSONObject resultJson = new JSONObject();
                        try {
                            resultJson.put(StringDecoder.decode(""), errorMsg);
                            resultJson.put(StringDecoder.decode(""), 0);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }

                        handler.reply(resultJson.toString());
                    }
                });


            } else {
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    resultJson.put(StringDecoder.decode(""), 0);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                handler.reply(resultJson.toString());
            }

        } else if (StringDecoder.decode("").equals(type)) {
            // The account flow takes an id from the payload and binds it through the current
            // Activity.
            String id = data.optString(StringDecoder.decode(""));

            // This one result object is shared by all three callbacks. Each fills in its own keys
            // before replying.
            JSONObject resultJson = new JSONObject();
            AccountManager.getInstance().getAccountService().bindAccount(getActivity(), id, new AdJumpListener() {
                @Override
                public void onSuccess(String token) {
                    try {
                        resultJson.put(StringDecoder.decode(""), 1);
                        resultJson.put(StringDecoder.decode(""), token);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    // Replies are posted to the main thread because these account callbacks may
                    // arrive on another thread.
                    ThreadUtils2.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            handler.reply(resultJson.toString());
                        }
                    });
                }

                @Override
                public void onCancel() {
                    try {
                        resultJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        resultJson.put(StringDecoder.decode(""), 0);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    ThreadUtils2.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            handler.reply(resultJson.toString());
                        }
                    });
                }

                @Override
                public void onError(String errorMsg) {
                    try {
                        resultJson.put(StringDecoder.decode(""), errorMsg);
                        resultJson.put(StringDecoder.decode(""), 0);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    ThreadUtils2.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            handler.reply(resultJson.toString());
                        }
                    });
                }
            });
        }
    }

    /**
     * 监听登录状态并回调结果
     */
    @JavascriptInterface
    public void login(JSONObject data, JsCallback handler) {
        if (data == null) {
            return;
        }
        // Every call adds a new listener, and no shown code removes it, so one handler may be
        // replied to on each later token or user change.
        AccountManager.getInstance().getAccountService().addListener(new UserStateListener() {
            @Override
            public void onTokenChanged(String newToken) {
                // A token change replies with status 0 only. A JSONException here skips the reply.
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put(StringDecoder.decode(""), 0);
                    handler.reply(resultJson.toString());
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onUserInfoChanged(UserInfoBean infoBean) {
                // A user-info change replies with the access token and status 1. If building the
                // object fails, the reply still goes out with whatever keys were set.
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(""), infoBean.accessToken);
                    object.put(StringDecoder.decode(""), 1);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }


                handler.reply(object.toString());
            }
        });
    }

    /**
     * 显示加载页
     */
    @JavascriptInterface
    public void showLoadingPage(JSONObject data) throws JSONException {
        // The page is looked up inside the runnable, so if the page has been released by the time
        // it runs, nothing happens.
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPage page = getPage();
                if (page != null) {
                    page.showLoadingPage();
                }
            }
        }, false);
    }

    /**
     * 隐藏加载页
     */
    @JavascriptInterface
    public void hideLoadingPage(JSONObject data) throws JSONException {
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPage page = getPage();
                if (page != null) {
                    page.hideLoadingPage();
                }

            }
        }, false);
    }

    /**
     * 开启按下返回键监听
     */
    @JavascriptInterface
    public void enableOnBackpressed(JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }
        // A missing flag means false, so a payload without it turns back-press interception off.
        final boolean enable = data.optBoolean(StringDecoder.decode(""), false);

        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPage page = getPage();
                if (page != null) {
                    page.enableOnBackPressed(enable);
                }

            }
        }, false);
    }

    /**
     * 开启恢复监听
     */
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }
        // As with the back-press flag, an absent value disables the pause and resume
        // notifications.
        final boolean enable = data.optBoolean(StringDecoder.decode(""), false);

        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPage page = getPage();
                if (page != null) {
                    page.enableOnResumeOnPause(enable);
                }

            }
        }, false);
    }

    /**
     * 开启下拉刷新
     */
    @JavascriptInterface
    public void enablePullToRefresh(JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }
        // Defaults to false, so omitting the flag turns pull-to-refresh off.
        final boolean enable = data.optBoolean(StringDecoder.decode(""), false);

        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPage page = getPage();
                if (page != null) {
                    page.enablePullToRefresh(enable);
                }
            }
        }, false);
    }

    /**
     * 登录后是否重新加载
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }
        // Defaults to false when the flag is missing.
        final boolean enable = data.optBoolean(StringDecoder.decode(""), false);

        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPage page = getPage();
                if (page != null) {
                    page.enableReloadWhenLogin(enable);
                }
            }
        }, false);
    }

    /**
     * 开始下拉刷新
     */
    @JavascriptInterface
    public void pullToRefresh(JSONObject data) throws JSONException {
        // Takes no parameters. The payload is ignored and the page starts its own refresh
        // animation.
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPage page = getPage();
                if (page != null) {
                    page.pullToRefresh();
                }
            }
        }, false);
    }

    /**
     * 设置刷新完成
     */
    @JavascriptInterface
    public void onRefreshComplete(JSONObject data) throws JSONException {
        // The page uses this to end the refresh spinner that pullToRefresh or a user pull started.
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPage page = getPage();
                if (page != null) {
                    page.onRefreshComplete();
                }
            }
        }, false);
    }

    /**
     * 重新加载页面
     */
    @JavascriptInterface
    public void reload(JSONObject data) throws JSONException {
        // Unlike its neighbours, this posts with the single-argument runOnMain overload.
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPage page = getPage();
                if (page != null) {
                    page.reload();
                }
            }
        });
    }


    /**
     * 开启使用上传广告的信息
     */
    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }
        // Defaults to false, so an empty payload stops ad statistics upload for the page.
        final boolean enable = data.optBoolean(StringDecoder.decode(""), false);

        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPage page = getPage();
                if (page != null) {
                    page.enableUploadAdSdkStatistic(enable);
                }
            }
        }, false);
    }

    /**
     * 设置操作按钮
     */
    @JavascriptInterface
    public void setActionButtons(JSONObject data) throws JSONException {
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPage page = getPage();
                if (page != null) {
                    // The whole payload is handed to the page as JSON text, and the page parses
                    // the button definitions itself.
                    page.setActionButtons(data.toString());
                }
            }
        }, false);

    }

    /**
     * 是否为调试模式
     */
    @JavascriptInterface
    public boolean idDebugMode(JSONObject data) {
        // Answered synchronously. The payload is ignored.
        return DebugUtils.isDebugMode();
    }

    /**
     * 跳转分享页
     */
    @JavascriptInterface
    public void showSharePage(JSONObject data) {
        // The full payload is serialised into the route string after a fixed prefix. Its JSON text
        // becomes part of the URI that is parsed.
        String url = StringDecoder.decode("") + data.toString();

        RouterManager.getInstance()
                .build(Uri.parse(url))
                .navigation();
    }


    /**
     * 保存 Base64 图片
     */
    @JavascriptInterface
    public void saveBase64Picture(JSONObject data, JsCallback handler) throws JSONException {
        // Base64 decoding and file writing run off the main thread. The handler is replied to from
        // that background thread.
        ThreadUtils2.runInBackground(new Runnable() {
            @Override
            public void run() {
                String picBase64 = data.optString(StringDecoder.decode(""));

                // If the bridge was destroyed before this ran, nothing is decoded and no reply is
                // sent.
                if (context == null) {
                    return;
                }
                JSONObject resultJson = new JSONObject();

                // An empty or missing image string produces no reply at all.
                if (!TextUtils.isEmpty(picBase64)) {
                    try {
                        byte[] imageByte = Base64.decode(picBase64, Base64.DEFAULT);
                        // decodeByteArray returns null for bytes that are not an image. That null
                        // is still passed on to saveBitmap.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);

                        // An empty URL is passed and gallery insertion is off, so the file format
                        // depends only on saveBitmap's suffix test against that empty URL.
                        saveBitmap(bitmap, "", false);
                        // Status 1 means saved. Any exception from decoding or saving replies with
                        // status 2 instead.
                        resultJson.put(StringDecoder.decode(""), 1);
                        handler.reply(resultJson.toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();

                        try {
                            resultJson.put(StringDecoder.decode(""), 2);
                            handler.reply(resultJson.toString());
                        } catch (JSONException ex2) {
                            ex2.printStackTrace();
                        }
                    }
                }

            }
        });
    }


    /**
     * Writes a bitmap into StorageConfig.imageDir under a millisecond timestamp name, so two saves
     * in the same millisecond would get the same name. The URL only selects PNG or JPEG.
     */
    private void saveBitmap(Bitmap bitmap, String url, boolean addGalleryOrNot) {
        if (context == null) {
            return;
        }
        String fileName = "" + System.currentTimeMillis();
        String filePath = StorageConfig.imageDir + File.separator + fileName;
        Bitmap.CompressFormat format;

        // A URL ending with the PNG-matching suffix gets PNG compression and that extension.
        // Everything else gets the other extension and JPEG.
        if (url.endsWith(StringDecoder.decode(""))) {
            filePath += StringDecoder.decode("");
            format = Bitmap.CompressFormat.PNG;
        } else {
            filePath += StringDecoder.decode("");
            format = Bitmap.CompressFormat.JPEG;
        }

        // The file name and full path are passed separately. The flag controls whether the image
        // is added to the gallery.
        BitmapSaver.save(context, bitmap, addGalleryOrNot, filePath, fileName, format);
    }


    /**
     * 下载网络图片并保存
     */
    @JavascriptInterface
    public void savePicture(JSONObject data) throws JSONException {
        // Glide is started from the main thread. The download itself is asynchronous and calls
        // onResourceReady later.
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {

                String url = data.optString(StringDecoder.decode(""));
                if (context == null) {
                    return;
                }

                // An empty URL is ignored. The page gets no result either way because this method
                // has no callback.
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    // Network images are saved with gallery insertion on, and the
                                    // URL's suffix picks the format.
                                    saveBitmap(bitmap, url, true);
                                }
                            });
                }
            }
        }, false);
    }


    /**
     * 下载网络文件
     */
    @JavascriptInterface
    public void downloadFile(JSONObject data) {
        // Only the suggested name is checked. The URL goes to the download manager as given.
        String url = data.optString(StringDecoder.decode(""));
        String suggestName = data.optString(StringDecoder.decode(""));
        if (context == null) {
            return;
        }

        // A null or whitespace-only name aborts the download.
        if (suggestName == null || TextUtils.isEmpty(suggestName.trim())) {
            return;
        }

        // The download is queued first. The ImageLoader2 call that follows uses the app icon and
        // the URL, with a fixed suffix appended as a second key.
        DownloadManager.getInstance(context).enqueue(url, suggestName, null, false);
        ImageLoader2.load(com.lorvaria.cleaner.R.drawable.app_icon, context, url, url + StringDecoder.decode(""));

        // The toast is shown directly when already on the main looper and posted otherwise,
        // because toasts need a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils3.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils2.runOnMain(new Runnable() {
                @Override
                public void run() {
                    ToastUtils3.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    @JavascriptInterface
    public void getSimPhoneNumber(JSONObject data, JsCallback handler) {
        try {
            // Uses the application context, not the page's, so it still works after destroy() has
            // cleared the field.
            String phoneNumber = PackageInfoHelper.getPhoneNumber(AppContext.getContext());
            JSONObject resultJson = new JSONObject();
            resultJson.put(StringDecoder.decode(""), phoneNumber);

            handler.reply(resultJson.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 更新覆盖式标题栏，并回调标题栏高度
     */
    @JavascriptInterface
    public void updateCoveredTitleBar(JSONObject data, JsCallback handler) throws JSONException {
        // A null payload returns with no reply.
        if (data == null) {
            return;
        }

        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread because destroy() may have run between the bridge
                // call and this runnable.
                if (destroyed) {
                    return;
                }

                WebPage page = getPage();
                if (page != null) {
                    // The page updates its overlay title bar first, so the heights reported next
                    // reflect the new state.
                    page.updateCoveredActionBar(data);
                }


                JSONObject jsonObject = new JSONObject();
                try {
                    // Both values are converted to dp: the measured action bar height and the
                    // standard action bar height from resources. The page can compare them to lay
                    // out its content.
                    jsonObject.put(StringDecoder.decode(""), DimenUtils.pxToDp(ActionBarUtils.getHeight(context)));
                    jsonObject.put(StringDecoder.decode(""), DimenUtils.pxToDp(context.getResources()
                            .getDimensionPixelSize(com.lorvaria.cleaner.R.dimen.business_common_actionbar_height)));
                    handler.reply(jsonObject.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }, false);

    }

    @JavascriptInterface
    public void notchHeight(JSONObject data, JsCallback handler) {
        JSONObject resultJson = new JSONObject();

        handler.reply(resultJson.toString());
    }

    /**
     * 获取状态栏高度
     */
    @JavascriptInterface
    public void getStatusBarHeight(JSONObject data, JsCallback handler) {
        // Unlike updateCoveredTitleBar, this value is sent in raw pixels from BarUtils, without dp
        // conversion.
        int statusHeight = BarUtils.getStatusBarHeight();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), statusHeight);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        handler.reply(jsonObject.toString());
    }

    /**
     * 跳转本地notification设置
     */
    @JavascriptInterface
    public void openNotification(JSONObject data) throws JSONException {
        // Opens the system notification settings for the app through NotificationUtils.
        NotificationUtils.openSettings(context);
    }

    /**
     * 更新头bar的消息提示
     */
    @JavascriptInterface
    public void updateTipStatus(JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }

        // The count is read inside the runnable with optInt, so a missing value becomes 0.
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                WebPage page = getPage();
                if (page != null) {
                    page.updateTipStatus(data.optInt(StringDecoder.decode("")));
                }
            }
        }, false);

    }

    /**
     * Returned synchronously as the string the ad SDK builds for this context.
     */
    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject data) throws JSONException {
        return SceneAdSdk.getSDKStatusJson(context);
    }

    /**
     * Builds the app's report header JSON and returns it as text, synchronously.
     */
    @JavascriptInterface
    public String getPheadString(JSONObject data) throws JSONException {
        JSONObject pHead = ReportUtils2.buildReportJson(context);
        return pHead.toString();
    }

    /**
     * Returns the ad SDK's own request header string as built, with no changes.
     */
    @JavascriptInterface
    public String getSceneSDKPheadString(JSONObject data) throws JSONException {
        String pHead = SceneAdSdk.createRequestHeaderStr(context);
        return pHead;
    }

    /**
     * Passes the payload's JSON text unchanged to the ad SDK's launcher.
     */
    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject data) throws JSONException {
        SceneAdSdk.launch(context, data.toString());
    }

    @JavascriptInterface
    public void pullUpSystemContactsSelectPhone(JSONObject data, JsCallback handler) {
    }

    @JavascriptInterface
    public void canReadConstants(JSONObject data, JsCallback handler) throws JSONException {

    }

    @JavascriptInterface
    public void applyConstantsPermission(JSONObject data, JsCallback handler) throws JSONException {

    }

    @JavascriptInterface
    public void getLaunchStatus(JSONObject data, JsCallback handler) {

    }

    @JavascriptInterface
    public void getContactsList(JSONObject data, JsCallback handler) throws JSONException {

    }

    /**
     * 复制文本到剪切板
     */
    @JavascriptInterface
    public void copyToClipboard(JSONObject data) throws JSONException {
        // Null payloads and empty text are both ignored, so the clipboard is never cleared through
        // this call.
        if (data == null) {
            return;
        }
        final String text = data.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Rechecked on the main thread because destroy() may have cleared the context
                // after the call was queued.
                if (context == null) {
                    return;
                }
                ((ClipboardManager) context.getSystemService(StringDecoder.decode(""))).setText(text);
            }
        }, false);
    }

    /**
     * 获取剪切板内容
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject data, JsCallback handler) throws JSONException {
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }

                try {
                    // getText may be null when the clipboard is empty. The key is then simply left
                    // out of the reply.
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
                    JSONObject resultJson = new JSONObject();
                    resultJson.put(StringDecoder.decode(""), clipboardManager.getText());

                    handler.reply(resultJson.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * 获取未授权的权限数量
     */
    @JavascriptInterface
    public void getNoGrantNumber(JSONObject data, JsCallback handler) {
        // Uses the web view's context rather than the field. Both the web view and the permission
        // list are read on the bridge thread.
        Context context = getWebView().getContext();
        ArrayList<AutoPermission> permissions = PermissionListProvider.getPermissionList();

        int count = 0;
        if (permissions != null && !permissions.isEmpty()) {
            for (AutoPermission p : permissions) {
                // Each permission is checked with mode 1, and every result other than 3 counts as
                // not granted. For example, four permissions where two return 3 give a count of 2.
                int checkLevel = PermissionChecker2.checkPermission(context, p.getPermissionType(), 1);

                if (checkLevel != 3) {
                    count++;
                }
            }
        }

        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put(StringDecoder.decode(""), count);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        handler.reply(resultJson.toString());
    }

    /**
     * 查看是否安装App
     */
    @JavascriptInterface
    public void isAppInstall(JSONObject data, JsCallback handler) throws JSONException {
        // A null payload or an empty package name returns without replying.
        if (data == null) {
            return;
        }
        String packageName = data.optString(StringDecoder.decode(""));

        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        boolean result = AppContext.isAppInstalled(context, packageName);
        JSONObject resultJson = new JSONObject();
        // Installation is reported as 1 or 0, not as a boolean.
        resultJson.put(StringDecoder.decode(""), result ? 1 : 0);
        handler.reply(resultJson.toString());
    }

    /**
     * Answered synchronously from the shared setting that the ad methods also check.
     */
    @JavascriptInterface
    public boolean isHideAllAd(JSONObject data) {
        return CommonSettingConfig.getInstance().isAllAdHidden();
    }


    /**
     * 用户是否开启通知
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject data, JsCallback handler) throws JSONException {
        JSONObject resultJson = new JSONObject();
        // 1 if notifications are enabled for the app, 0 otherwise.
        resultJson.put(StringDecoder.decode(""), NotificationUtils.isEnabled(context) ? 1 : 0);
        handler.reply(resultJson.toString());
    }

    /**
     * 把data的内容发送到网页作为JSCallback回调结果
     */
    public void sendResult(@Nullable JsCallback handler, boolean result, String data, @Nullable String message) {
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put(StringDecoder.decode(""), result ? 1 : 0);
            resultJson.put(StringDecoder.decode(""), message);
            resultJson.put(StringDecoder.decode(""), data);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // A null handler means nothing is sent. Otherwise the reply is posted to the main thread.
        if (handler != null) {
            ThreadUtils2.runOnMain(() -> handler.reply(resultJson.toString()));
        }
    }

    /**
     * 跳转到开启App使用详情的系统授权页面
     */
    @JavascriptInterface
    public void gotoUsageSettingPage(JSONObject data, JsCallback handler) {
        // Returns without replying when there is no live Activity. The handler is not used on any
        // path.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        AppContext.openUsageSettings(getActivity());
    }

    @JavascriptInterface
    public void getTopUsageAppList(JSONObject data, JsCallback handler) {

    }

    /**
     * 查询是否已开启App使用情况权限
     */
    @JavascriptInterface
    public void isOpenUsageState(JSONObject data, JsCallback handler) {
        // Without a live Activity nothing is replied.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // The grant flag is wrapped in its own JSON object, which sendResult then embeds as a
            // string in the data field.
            jsonObject.put(StringDecoder.decode(""), AppContext.isUsageAccessGranted(getActivity()));
            sendResult(handler, true, jsonObject.toString(), "");
        } catch (JSONException ex) {
            ex.printStackTrace();
            // If building the inner object fails, the reply carries status 0 with no data key and
            // the exception message.
            sendResult(handler, false, null, ex.getMessage());
        }
    }

    @JavascriptInterface
    public void openWheelPage(JSONObject data, JsCallback handler) throws JSONException {

    }


    /**
     * 按包名启动应用
     */
    @JavascriptInterface
    public void launchApp(JSONObject data, JsCallback callback) {
        // Each of the three exits replies once: 0 for a missing payload, 0 for an empty package,
        // and otherwise the result of opening the app.
        JSONObject resultJson = new JSONObject();

        if (data == null) {
            try {
                resultJson.put(StringDecoder.decode(""), 0);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            callback.reply(resultJson.toString());
            return;
        }

        String packageName = data.optString(StringDecoder.decode(""));

        if (TextUtils.isEmpty(packageName)) {
            try {
                resultJson.put(StringDecoder.decode(""), 0);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            callback.reply(resultJson.toString());
            return;
        }

        // The app is opened with the stored context. After destroy() that context is null.
        boolean result = AppContext.openApp(context, packageName);

        try {
            resultJson.put(StringDecoder.decode(""), result ? 1 : 0);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        callback.reply(resultJson.toString());
    }

    /**
     * 用浏览器打开链接
     */
    @JavascriptInterface
    public void openByBrowser(JSONObject data, JsCallback callback) {
        // The URL is passed to AppRouter as read. An absent key gives an empty string.
        String url = data.optString(StringDecoder.decode(""));
        JSONObject resultJson = new JSONObject();

        try {
            // The outcome is a JSON boolean here, unlike the 1 or 0 used by launchApp.
            if (AppRouter.openInBrowser(context, url)) {
                resultJson.put(StringDecoder.decode(""), true);
            } else {
                resultJson.put(StringDecoder.decode(""), false);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        callback.reply(resultJson.toString());
    }

    /**
     * 获取当前网络类型
     */
    @JavascriptInterface
    public void getNetworkState(JSONObject data, JsCallback callback) {
        String networkStatus = "";

        // When there is no connection the type name stays empty, so the page gets an empty string
        // instead of an unknown type.
        if (NetworkUtils.isConnected()) {
            networkStatus = networkTypeName();
        } else {
            networkStatus = "";
        }

        JSONObject resultJson = new JSONObject();

        try {
            resultJson.put(StringDecoder.decode(""), networkStatus);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        callback.reply(resultJson.toString());
    }

    /**
     * Maps the current connection type to a label. Types without a case here, and the unknown case
     * if its label is empty, leave the empty string.
     */
    private String networkTypeName() {
        String name = "";

        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_ETHERNET:
                name = StringDecoder.decode("");
                break;
            case NETWORK_WIFI:
                name = StringDecoder.decode("");
                break;
            case NETWORK_4G:
                name = StringDecoder.decode("");
                break;
            case NETWORK_3G:
                name = StringDecoder.decode("");
                break;
            case NETWORK_2G:
                name = StringDecoder.decode("");
                break;
            case NETWORK_UNKNOWN:
                name = StringDecoder.decode("");
                break;
            default:
                break;
        }

        return name;
    }


    /**
     * 网络状态时需要刷新界面就用这个，不需要刷新则用getNetworkState就可以
     */
    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject data) {
        // Only one listener is kept. The old one is unregistered first so the page does not get
        // duplicate events.
        if (networkListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        }

        // One JSON object is reused for every later event. Each event overwrites the connection
        // flag and the type key before the object is serialised.
        JSONObject resultJson = new JSONObject();

        networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                try {
                    // On disconnect the type is set to an empty string, matching what
                    // getNetworkState reports offline.
                    resultJson.put(StringDecoder.decode(""), false);
                    resultJson.put(StringDecoder.decode(""), "");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                DWebView webView = getWebView();

                if (webView != null) {
                    // Events are pushed by loading a script URL that wraps the JSON. The same URL
                    // is also passed to the analytics helper.
                    String callFuncUrl = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(callFuncUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callFuncUrl);
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    resultJson.put(StringDecoder.decode(""), true);
                    // The type is read fresh with networkTypeName() instead of using the
                    // networkType argument.
                    resultJson.put(StringDecoder.decode(""), networkTypeName());
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                // Checked before use because the web view reference becomes null after destroy().
                if (getWebView() == null) {
                    return;
                }

                DWebView webView = getWebView();
                String callFuncUrl = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                webView.loadUrl(callFuncUrl);
                SensorsDataAutoTrackHelper.loadUrl2(webView, callFuncUrl);
            }
        };

        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
    }

    /**
     * 取消监听网络状态改变
     */
    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject data) {
        // Unregisters the stored listener but keeps the field set, so a later register call
        // unregisters it again before replacing it.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
    }


    /**
     * 启动小程序
     */
    @JavascriptInterface
    public void launchMini(JSONObject data) throws JSONException {
        // Reads the mini program path, the account user name (default empty) and the program type
        // (default 0).
        String path = data.optString(StringDecoder.decode(""));
        String userName = data.optString(StringDecoder.decode(""), "");
        int type = data.optInt(StringDecoder.decode(""));
        if (type == 0) {
            type = 0;
        }
        // A new WeChat SDK API instance is created on every call with the app id argument shown.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        // The path is set only when given, so the request otherwise opens the program's default
        // page.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = type;
        // The request is sent without any result going back to the page.
        api.sendReq(req);
    }

    /**
     * 通过广告ID请求广告服务
     */
    @JavascriptInterface
    public void loadAdSdk(JSONObject data, JsCallback handler) throws JSONException {
        // A null payload returns without any reply or push.
        if (data == null) {
            return;
        }
        String adId = data.optString(StringDecoder.decode(""));
        JSONObject resultJson = new JSONObject();
        // The ad id is put first so that every later status report carries it.
        resultJson.put(StringDecoder.decode(""), adId);

        // When all ads are hidden, the page is told the load finished with status 1, by both reply
        // and script push, and no worker is created.
        if (CommonSettingConfig.getInstance().isAllAdHidden()) {
            try {
                resultJson.put(StringDecoder.decode(""), 1);

                handler.replyOk(resultJson.toString());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            DWebView webView = getWebView();
            if (webView != null) {
                String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                webView.loadUrl(callFunc);
                SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
            }
            return;
        }

        // The loaded flag is reset before loading, so showAd refuses this id until onAdLoaded
        // fires again.
        AdWorker worker = adWorkers.get(adId);
        adLoadedStates.put(adId, false);

        SceneAdRequest request = new SceneAdRequest(adId);

        // A worker is created only for an unseen id. Its listener keeps this call's resultJson and
        // handler, so events from later loads of the same id go back to the first caller.
        if (worker == null) {
            // The stored context must be an Activity, or this cast fails.
            worker = new AdWorker((Activity) context, request, null, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // The null check covers events that arrive after destroy() has dropped the
                    // map.
                    if (adLoadedStates != null) {
                        adLoadedStates.put(adId, true);
                    }

                    try {
                        resultJson.put(StringDecoder.decode(""), 1);

                        // Loaded, clicked, showed, reward, skip, stimulate and video events answer
                        // with replyOk, while closed, failed and show-failed use reply.
                        handler.replyOk(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }

                @Override
                public void onAdClicked() {
                    try {
                        resultJson.put(StringDecoder.decode(""), 3);
                        handler.replyOk(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }

                @Override
                public void onAdClosed() {
                    // Closing the ad dismisses the tip overlay that showAd may have created.
                    if (tipView != null) {
                        tipView.dismiss();
                    }
                    try {
                        resultJson.put(StringDecoder.decode(""), 6);
                        handler.reply(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    try {
                        resultJson.put(StringDecoder.decode(""), 2);
                        handler.reply(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    try {
                        resultJson.put(StringDecoder.decode(""), 5);
                        handler.reply(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }

                @Override
                public void onAdShowed() {
                    try {
                        resultJson.put(StringDecoder.decode(""), 4);
                        handler.replyOk(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }

                    // The tip overlay is told which ad appeared so it can act on that id.
                    if (tipView != null) {
                        tipView.onAdShowed(adId);
                    }
                }

                @Override
                public void onRewardFinish() {
                    try {
                        resultJson.put(StringDecoder.decode(""), 9);
                        handler.replyOk(resultJson.toString());
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    try {
                        resultJson.put(StringDecoder.decode(""), 10);
                        handler.replyOk(resultJson.toString());
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    try {
                        resultJson.put(StringDecoder.decode(""), 8);
                        handler.replyOk(resultJson.toString());
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }

                @Override
                public void onVideoFinish() {
                    try {
                        resultJson.put(StringDecoder.decode(""), 7);
                        handler.replyOk(resultJson.toString());
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }
            });

            // Stored only after construction, so a worker whose construction throws is never kept.
            adWorkers.put(adId, worker);
        }

        // Each call loads again, including on a reused worker.
        worker.load();
    }

    /**
     * 加载横幅广告到页面的广告容器中
     */
    @JavascriptInterface
    public void loadAdView(JSONObject data) throws JSONException {
        // Each guard returns silently: no Activity, a banner load already in progress, all ads
        // hidden, or no payload.
        final Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        if (bannerLoading) {
            return;
        }

        if (CommonSettingConfig.getInstance().isAllAdHidden()) {
            return;
        }

        if (data == null) {
            return;
        }

        final String adId = data.optString(StringDecoder.decode(""));
        // The requested width arrives in dp and is converted to pixels. It is later reported back
        // in dp.
        final int adWidth = DimenUtils.dpToPx((float) data.optDouble(StringDecoder.decode("")));

        JSONObject resultJson = new JSONObject();
        // resultJson is shared by the layout listener and every banner event, so each of them
        // overwrites the status but keeps the width and height once set.
        resultJson.put(StringDecoder.decode(""), adId);

        WebPage page = getPage();

        if (page == null) {
            return;
        }

        final ViewGroup bannerContainer = page.getBannerContainer();
        if (bannerContainer == null) {
            return;
        }

        // Old banner views are cleared on the main thread.
        try {
            ThreadUtils2.runOnMain(new Runnable() {
                @Override
                public void run() {
                    bannerContainer.removeAllViewsInLayout();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The previous layout listener is detached so that only the newest load reports the banner
        // size.
        if (bannerLayoutListener != null) {
            bannerContainer.removeOnLayoutChangeListener(bannerLayoutListener);
            bannerLayoutListener = null;
        }

        bannerLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The size is reported only once per show cycle. hideAdView clears bannerShown to
                // allow the next report.
                if (bannerShown) {
                    return;
                }

                int containerHeight = v.getHeight();
                // Waits for a positive width and a container taller than 50 pixels, so layouts
                // passes before the ad has real height are ignored.
                if (adWidth <= 0 || containerHeight <= 50) {
                    return;
                }
                bannerShown = true;

                try {
                    // The size report uses status 9 together with width and height converted back
                    // to dp. For example, a container 300 pixels high gives its dp equivalent as
                    // the height.
                    resultJson.put(StringDecoder.decode(""), 9);
                    resultJson.put(StringDecoder.decode(""), DimenUtils.pxToDp(adWidth));
                    resultJson.put(StringDecoder.decode(""), DimenUtils.pxToDp(containerHeight));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                DWebView webView = getWebView();
                if (webView != null) {
                    String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(callFunc);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                }
            }
        };

        bannerContainer.addOnLayoutChangeListener(bannerLayoutListener);

        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                // On the first call the container's own LayoutParams object is captured and its
                // height set to wrap content. Because it is the same object, changing it changes
                // the container.
                if (bannerLayoutParams == null) {
                    bannerLayoutParams = bannerContainer.getLayoutParams();
                    bannerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                bannerLayoutParams.width = adWidth;
                // The container's bounds are set directly to the ad width, starting at 0, and then
                // a new layout is requested so that the layout listener can fire.
                bannerContainer.setLeft(0);
                bannerContainer.setRight(adWidth);

                bannerContainer.requestLayout();
            }
        });

        AdWorker worker = bannerWorkers.get(adId);
        // Reset to false so that showAdView waits for this load.
        bannerLoadedStates.put(adId, false);

        if (worker == null) {
            AdWorkerParams params = new AdWorkerParams();
            // The banner is rendered into the page's container, passed through the worker
            // parameters.
            params.setBannerContainer(bannerContainer);

            SceneAdRequest request = new SceneAdRequest(adId);

            // As with full-screen ads, a reused worker keeps the listener and the captured
            // resultJson, activity and container from its first creation. Banner events only push
            // to the page and never use a handler.
            worker = new AdWorker((Activity) context, request, params, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    if (bannerLoadedStates != null) {
                        bannerLoadedStates.put(adId, true);
                    }

                    try {
                        resultJson.put(StringDecoder.decode(""), 1);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    DWebView webView = getWebView();

                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }

                    // Hidden but kept in layout until showAdView positions it and makes it
                    // visible.
                    bannerContainer.setVisibility(View.INVISIBLE);
                    // The worker is shown only if it is still registered. bannerLoading is cleared
                    // only in that case.
                    if (bannerWorkers != null && bannerWorkers.get(adId) != null) {
                        bannerWorkers.get(adId).show(activity);
                        bannerLoading = false;
                    }
                }

                @Override
                public void onAdClicked() {
                    try {
                        resultJson.put(StringDecoder.decode(""), 3);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    DWebView webView = getWebView();

                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }


                @Override
                public void onAdClosed() {
                    try {
                        resultJson.put(StringDecoder.decode(""), 6);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    DWebView webView = getWebView();

                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    // A failure clears bannerLoading so that the page can try again.
                    bannerLoading = false;
                    try {
                        resultJson.put(StringDecoder.decode(""), 2);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    DWebView webView = getWebView();

                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    bannerLoading = false;
                    try {
                        resultJson.put(StringDecoder.decode(""), 5);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    DWebView webView = getWebView();

                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }

                @Override
                public void onAdShowed() {
                    // A successful show also clears bannerLoading. This is one of the paths that
                    // allow a new loadAdView.
                    bannerLoading = false;
                    try {
                        resultJson.put(StringDecoder.decode(""), 4);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    DWebView webView = getWebView();

                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }

                @Override
                public void onRewardFinish() {
                    try {
                        resultJson.put(StringDecoder.decode(""), 9);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    try {
                        resultJson.put(StringDecoder.decode(""), 10);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    DWebView webView = getWebView();

                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    try {
                        resultJson.put(StringDecoder.decode(""), 8);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    DWebView webView = getWebView();

                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }

                @Override
                public void onVideoFinish() {
                    try {
                        resultJson.put(StringDecoder.decode(""), 7);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    DWebView webView = getWebView();

                    if (webView != null) {
                        String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(callFunc);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
                    }
                }
            });

            // Skipped after destroy(), when the map is null.
            if (bannerWorkers != null) {
                bannerWorkers.put(adId, worker);
            }
        }

        worker.load();
        // Set after load() is started. Until a callback clears it, loadAdView ignores further
        // calls.
        bannerLoading = true;
    }

    /**
     * 展示已加载的广告
     */
    @JavascriptInterface
    public void showAd(JSONObject data) throws JSONException {
        final Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        // Read before the hidden-ads check, so that the ad id is included in the status 9 report
        // pushed in that case.
        final String adId = data.optString(StringDecoder.decode(""));

        if (CommonSettingConfig.getInstance().isAllAdHidden()) {
            JSONObject resultJson = new JSONObject();
            resultJson.put(StringDecoder.decode(""), adId);

            try {
                // With ads hidden, status 9 is pushed directly to the page, the same code a
                // finished reward uses, and nothing is shown.
                resultJson.put(StringDecoder.decode(""), 9);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            DWebView webView = getWebView();
            if (webView != null) {
                String callFunc = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                webView.loadUrl(callFunc);
                SensorsDataAutoTrackHelper.loadUrl2(webView, callFunc);
            }

            return;
        }

        final AdWorker worker = adWorkers.get(adId);
        final Boolean isLoaded = adLoadedStates != null ? adLoadedStates.get(adId) : null;

        // Returns silently unless a worker exists and its loaded flag is true.
        if (adLoadedStates == null || isLoaded == null || worker == null || !isLoaded) {
            return;
        }

        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                // Any earlier tip overlay is dropped. A new one is created only when the payload
                // carries tip text, filled with the ad id and two tip fields.
                tipView = null;
                if (!TextUtils.isEmpty(data.optString(StringDecoder.decode("")))) {
                    tipView = new AdTipView(activity);
                    tipView.setTipInfo(
                            adId,
                            data.optString(StringDecoder.decode("")),
                            data.optString(StringDecoder.decode(""))
                    );

                }

                // Shows on the main thread with the Activity captured at call time.
                worker.show(activity);
            }
        }, false);
    }

    @JavascriptInterface
    public void addBatteryStateListener(JSONObject data, JsCallback handler) {

    }

    @JavascriptInterface
    public long getBatteryTime(JSONObject data) {
        return 0L;
    }

    @JavascriptInterface
    public void resetBatteryTime(JSONObject data) {

    }

    @JavascriptInterface
    public void sharePic(JSONObject data, JsCallback handler) {


    }

    @JavascriptInterface
    public boolean canFloatWindowOpen(JSONObject data) {
        return false;
    }

    @JavascriptInterface
    public void gotoFloatWindowsSettingPage(JSONObject data, JsCallback handler) {
        // Without a live Activity the request is ignored. The handler is not used on any path.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // Opens the floating window page through ActivityResultNotifier with arguments 0 and 1.
        ActivityResultNotifier.getInstance().openFloatWindowPage(getActivity(), 0, 1);
    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject data) {

    }

    @JavascriptInterface
    public void getConnectionWifi(JSONObject data, JsCallback handler) {

    }

    /**
     * 取得wifi名称
     */
    @JavascriptInterface
    public String getWifiName(JSONObject data) {
        // Returns an empty string when there is no live Activity or Wi-Fi is not connected.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return "";
        }

        if (!PackageInfoHelper.isWifiConnected(getActivity())) {
            return "";
        }

        String result = "";

        // When Wi-Fi is enabled, the SSID from PackageInfoHelper is returned. Otherwise a fixed
        // fallback string is returned.
        if (PackageInfoHelper.isWifiEnabled(getActivity())) {
            result = PackageInfoHelper.getSsid(getActivity());
        } else {
            result = StringDecoder.decode("");
        }
        return result;
    }

    @JavascriptInterface
    public String wifiGetWifiLinkSpeed(JSONObject data) {
        return "";
    }

    @JavascriptInterface
    public String wifiGetIpAddressByWifi(JSONObject data) {
        return "";
    }

    @JavascriptInterface
    public void finishTask(JSONObject data) {
        try {

            // Any failure while reading or saving the task is logged and ignored.
            HomeDataBean.PhoneSpeedTask phoneSpeedTask = CommonSettingConfig.getInstance().getPhoneSpeedTask();
            if (phoneSpeedTask != null) {
                HomeDataBean.PhoneSpeedTask.PhoneSpeedTaskValue taskValue = phoneSpeedTask.getPhoneSpeedTaskValue();
                if (taskValue != null) {
                    // The page may send a shown flag. It defaults to true, so an empty payload
                    // marks the task as shown, and the task is then saved.
                    taskValue.setShowEd(data.optBoolean(StringDecoder.decode(""), true));
                    CommonSettingConfig.getInstance().savePhoneSpeedTask(phoneSpeedTask);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void hasFinishTask(JSONObject data, JsCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            HomeDataBean.PhoneSpeedTask task = CommonSettingConfig.getInstance().getPhoneSpeedTask();

            // A false flag is put first, so a missing task still gives a reply with a definite
            // value.
            jsonObject.put(StringDecoder.decode(""), false);

            if (task != null) {
                // The task's id and title are sent as a nested object.
                JSONObject taskJson = new JSONObject();
                taskJson.put(StringDecoder.decode(""), task.getId());
                taskJson.put(StringDecoder.decode(""), task.getTitle());
                jsonObject.put(StringDecoder.decode(""), taskJson);

                HomeDataBean.PhoneSpeedTask.PhoneSpeedTaskValue value = task.getPhoneSpeedTaskValue();
                // When the task has not been shown, a flag equal to the negation of isHarvest() is
                // also put. For example, showEd false and harvest false give true.
                if (value != null && !value.isShowEd()) {
                    jsonObject.put(StringDecoder.decode(""), !value.isHarvest());
                }
            }

            handler.reply(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void toast(JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }
        // Null payloads and empty messages are ignored.
        final String msg = data.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Rechecked on the main thread because destroy() may have cleared the context
                // after the call was queued.
                if (context == null) {
                    return;
                }
                ToastUtils3.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }, false);

    }

    @JavascriptInterface
    public void showAdView(JSONObject data) throws JSONException {
        if (CommonSettingConfig.getInstance().isAllAdHidden()) {
            return;
        }

        if(data == null){
            return;
        }

        // Offsets arrive in dp as integers, so any fractions are truncated by optInt before
        // conversion to pixels.
        final int left = DimenUtils.dpToPx(data.optInt(StringDecoder.decode("")));
        final int top = DimenUtils.dpToPx(data.optInt(StringDecoder.decode("")));
        String adId = data.optString(StringDecoder.decode(""));

        AdWorker worker = bannerWorkers != null ? bannerWorkers.get(adId) : null;
        Boolean loadState = bannerLoadedStates != null ? bannerLoadedStates.get(adId) : null;

        // Does nothing unless a banner for this id has finished loading.
        if (bannerWorkers == null || bannerLoadedStates == null || worker == null || loadState == null || !loadState) {
            return;
        }

        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }

                WebPage page = getPage();
                if (page == null) {
                    return;
                }

                ViewGroup bannerContainer = page.getBannerContainer();
                if (bannerContainer == null) {
                    return;
                }
                // A zero-duration animation moves the container to the web view's screen position
                // plus the offsets. For example, a web view at y 200 and a top offset of 40 pixels
                // place the container at y 240.
                bannerContainer.animate()
                        .setDuration(0)
                        .x(left + page.getWebViewLocationOnScreen()[0])
                        .y(top + page.getWebViewLocationOnScreen()[1]).start();

                // Made visible after it has been moved, reversing the INVISIBLE set in onAdLoaded.
                bannerContainer.setVisibility(View.VISIBLE);

            }
        }, false);
    }


    @JavascriptInterface
    public void hideAdView(JSONObject data) throws JSONException {
        if (CommonSettingConfig.getInstance().isAllAdHidden()) {
            return;
        }


        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }

                WebPage page = getPage();
                if (page == null) {
                    return;
                }

                ViewGroup bannerContainer = page.getBannerContainer();
                if (bannerContainer == null) {
                    return;
                }

                // Cleared so that the next layout change after a new load reports the banner size
                // again.
                bannerShown = false;
                try {
                    // GONE takes the container out of layout, unlike the INVISIBLE used while it
                    // waits to be shown.
                    bannerContainer.setVisibility(View.GONE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void getAppLogo(JSONObject data, JsCallback handler) {
        // Without a live Activity the call returns without replying.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        String packageName = data.optString(StringDecoder.decode(""));

        if (TextUtils.isEmpty(packageName)) {
            // An empty package name replies with status 0 and a fixed message.
            sendResult(handler, false, null, StringDecoder.decode(""));
            return;
        }

        // Loading and encoding the icon run in the background. sendResult posts the reply back to
        // the main thread.
        ThreadUtils2.runInBackground(() -> encodeAppLogo(packageName, handler));

    }

    private void encodeAppLogo(String packageName, JsCallback handler) {
        // Reads the Activity again at run time, so a page closed meanwhile affects this call.
        byte[] bytes = AppIconUtils.getAppIconBytes(getActivity(), packageName);

        // Base64.DEFAULT inserts line breaks into long output. The page receives the icon as a
        // wrapped Base64 string in the data field.
        String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);

        sendResult(handler, true, base64, "");
    }

    @JavascriptInterface
    public String saveDateForCompress(JSONObject data) {
        try {
            // Adds the current time to the caller's own payload object before serialising it.
            data.put(StringDecoder.decode(""), System.currentTimeMillis());

            String source = data.toString();

            // The JSON text is encoded with the platform default charset, which is UTF-8 on
            // Android, and compressed with level 3.
            byte[] bytes = CompressUtils.compress(source.getBytes(), 3);

            // NO_WRAP keeps the result on one line, unlike the encoding used for app icons.
            bytes = Base64.encode(bytes, Base64.NO_WRAP);

            return new String(bytes, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
            // On failure the uncompressed JSON text is returned instead. It includes the timestamp
            // if that put had succeeded.
            return data.toString();
        }
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject data) throws JSONException {
        // Passes the source tag to the ad SDK. A missing key sends an empty string.
        SceneAdSdk.setStartFrom(data.optString(StringDecoder.decode("")));
    }
}
