/*
 * Coordinates device activation and channel attribution as a lazily created singleton. Stage
 * events posted through scheduleHandle reach onStageChanged on the main thread, which marks the
 * start stage, and once privacy consent, the checked permission and the start stage are all
 * present, tryActivateDevice calls the activation API. queryPrejudge and queryActivate either
 * answer at once from cached fields or fixed codes, or park their callbacks until requestPrejudge,
 * requestActivate or tryActivateDevice gets a response. Channel, nature flag and attribution
 * status are shared fields, restored from preferences at construction and overwritten by each
 * successful response.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * manager.
     */
    private static volatile StatisticsManager instance;

    private boolean closed; // 是否关闭
    /**
     * Set by recordTime after a successful activation; while set, queryActivate answers from
     * activateBean, and tryActivateDevice skips new calls until the day changes.
     */
    private boolean timeRecorded; // 是否有记录激活时间
    private long recordedTime; // 激活时间
    /**
     * Last successful activation response; stays null until tryActivateDevice succeeds, and its
     * custom code list filters reportEvent.
     */
    private DeviceActivateBean activateBean;
    /**
     * The three retry counters are only ever incremented, so each request kind gets one retry for
     * the life of the manager and later failures report at once.
     */
    private int prejudgeRetryCount = 0;
    private int activateRetryCount = 0;
    private int attributionRetryCount = 0;

    private String activityChannel;
    /**
     * Defaults to true in restoreCache when nothing is stored; while true, initMainProcess and
     * syncParams do nothing.
     */
    private boolean natureChannel;
    public int attributionStatus; // 归因状态

    private PrefsStore preferences; // 内部归因文件存储管理
    private boolean parsed = false; // 是否解析了activityChannel以及natureChannel
    private boolean attributing = false; // 正在进行归因
    private ActivateCallback pendingCallback; // 等待返回激活数据回调

    private boolean prejudgeRequesting = false; //  正在请求预判
    private boolean activateRequesting = false; //  正在请求激活
    /**
     * Starts from the permission check in the constructor and is forced to true by stage events 1
     * or 2.
     */
    private boolean hasPermission = false;
    private boolean activated = false; // 已同意隐私政策
    /**
     * Set when a prejudge query arrives before it can be sent; the first start-stage event or
     * onPrivacyResult acts on it, and dispatchPrejudge clears it.
     */
    private boolean pendingPrejudge; // 等待请求预判
    /**
     * Becomes true on the first stage event 3 or 4 and never goes back.
     */
    private boolean started = false;

    /**
     * Listeners waiting for the next prejudge or activation result; dispatchPrejudge notifies
     * every one and empties the list, so each gets exactly one result.
     */
    private List<PrejudgeCallback> pendingListeners;

    /**
     * Needs the SDK application to exist already, since the permission check, preference store and
     * restoreCache all use it.
     */
    private StatisticsManager() {
        Application application = SceneAdSdk.getApplication();

        int result = ContextCompat.checkSelfPermission(application, StringDecoder.decode(""));
        hasPermission = result == PackageManager.PERMISSION_GRANTED;

        preferences = new PrefsStore(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        pendingListeners = new CopyOnWriteArrayList<>();

        restoreCache();
    }

    /**
     * The local copy reads the volatile field once on the fast path; the second check inside the
     * lock stops two threads that both saw null from each building a manager.
     */
    public static StatisticsManager getInstance() {
        StatisticsManager localInstance = instance;
        if (localInstance == null) {
            synchronized (StatisticsManager.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new StatisticsManager();
                }
            }
        }
        return localInstance;
    }

    /**
     * Refreshes device status only for a non-nature channel in the main process; run after each
     * successful activation.
     */
    private void initMainProcess() {
        if (natureChannel) {
            return;
        }
        if (!SceneAdSdk.isMainProcess(SceneAdSdk.getApplication())) {
            return;
        }

        DeviceStatusManager.getInstance().refresh();
    }

    /**
     * Two times count as one day when both format to equal text, so the pattern decides the
     * granularity.
     */
    private boolean isSameDay(long time1, long time2) {
        SimpleDateFormat sf = new SimpleDateFormat(StringDecoder.decode(""));

        String d1 = sf.format(time1);
        String d2 = sf.format(time2);
        return d1.equals(d2);
    }

    /**
     * Events 1 and 2 grant the permission once and try activation; events 3 and 4 are the start
     * stage; any other ID is ignored.
     */
    private void onStageChanged(int eventID) {
        switch (eventID) {
            case 1:
            case 2:
                if (!hasPermission) {
                    // 有权限后进行上报
                    hasPermission = true;
                    tryActivateDevice();
                }
                break;
            case 3:
            case 4:
                // tryActivateDevice itself returns early while an activation is in flight or one
                // already succeeded that day, so repeated start events cause no duplicate calls.
                if (started) {
                    // a later query at the start stage asks for activation again
                    tryActivateDevice();
                    break;
                }
                started = true;

                // A prejudge query that arrived before start is sent now: to the prejudge API with
                // consent, otherwise to the activation API only if onPrivacyResult already
                // succeeded.
                if (pendingPrejudge) {
                    if (PrivacyManager.getInstance().isAgreed()) {
                        requestPrejudge();
                    } else if (activated){
                        requestActivate(); // 激活接口是需要在隐私政策同意后才会请求
                    }
                }

                tryActivateDevice(); // 请求激活

                break;
        }
    }



    /**
     * Result codes seen here are 200 for a server answer, 500 after a failed retry and -2 after
     * refused consent.
     */
    private void dispatchPrejudge(PrejudgeNatureBean prejudge) {
        pendingPrejudge = false;

        // Only a successful non-nature answer while agreedStatus is 0 updates the privacy manager.
        if (PrivacyManager.agreedStatus == 0 && prejudge.code == 200 && !prejudge.isNatureChannel) {
            PrivacyManager.getInstance().updateAgreed(false, true);
        }


        if (pendingListeners != null) {
            for (PrejudgeCallback listener : pendingListeners) {
                listener.onResult(prejudge);
            }
            pendingListeners.clear();
        }

    }

    /**
     * Pushes SDK parameters through the helper, skipped for nature channels or when no parameters
     * are set.
     */
    private void syncParams() {

        if (natureChannel) {
            return;
        }

        if (SceneAdSdk.getParams() != null) {
            SdkParamsHelper.of(SceneAdSdk.getParams()).sync();
        }
    }

    /**
     * The in-flight flag folds overlapping calls into one request; callers have already queued
     * their listeners, so they all receive its result.
     */
    private void requestPrejudge() {
        if (prejudgeRequesting) {
            return;
        }
        this.prejudgeRequesting = true;

        Application context = SceneAdSdk.getApplication();
        new PrejudgeApi(context.getApplicationContext()).request(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + json);

                PrejudgeNatureBean prejudge = JSON.parseObject(json.toString(), PrejudgeNatureBean.class);
                prejudge.code = 200;
                // With agreedStatus 0, doAfterAgreed is true if consent was given before or the
                // channel is not nature; for example, no earlier consent and isNatureChannel false
                // gives true. Otherwise only earlier consent counts.
                if (PrivacyManager.agreedStatus == 0) {
                    prejudge.doAfterAgreed = PrivacyManager.getInstance().wasAgreed() || !prejudge.isNatureChannel;
                } else {
                    prejudge.doAfterAgreed = PrivacyManager.getInstance().wasAgreed();
                }

                // 保存渠道信息
                String activityChannel = prejudge.activityChannel;
                boolean isNature = prejudge.isNatureChannel;
                int attributionStatus = prejudge.attributionStatus;
                // Passing false keeps the channel in memory only, without writing preferences.
                StatisticsManager.this.saveChannel(activityChannel, isNature, attributionStatus, false);

                StatisticsManager.this.reportAttribution(StringDecoder.decode(""), activityChannel, isNature, attributionStatus);

                StatisticsManager.this.dispatchPrejudge(prejudge);

                // The flag is cleared only after dispatch, so calls made from inside a listener
                // are ignored.
                StatisticsManager.this.prejudgeRequesting = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                StatisticsManager.this.reportError(StringDecoder.decode(""), error.getMessage());

                // The flag must be cleared before the recursive call, or its guard would return at
                // once; a second failure dispatches code 500 to the waiting listeners.
                if (prejudgeRetryCount == 0) {
                    ++prejudgeRetryCount;
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));

                    StatisticsManager.this.prejudgeRequesting = false;
                    StatisticsManager.this.requestPrejudge();
                } else {
                    PrejudgeNatureBean prejudge = new PrejudgeNatureBean();
                    prejudge.code = 500;

                    StatisticsManager.this.dispatchPrejudge(prejudge);
                    StatisticsManager.this.prejudgeRequesting = false;
                }
            }
        });
    }

    /**
     * Same shape as requestPrejudge but hits the activation API, parsing one JSON response both as
     * an activation bean for the cache and as a prejudge bean for the listeners.
     */
    private void requestActivate() {
        if (activateRequesting) {
            return;
        }
        this.activateRequesting = true;

        Application context = SceneAdSdk.getApplication();
        new ActivateApi(context.getApplicationContext()).activate(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + json);

                // This local shadows the field, so getActivateBean and queryActivate see no change
                // from this path; only tryActivateDevice sets the field.
                DeviceActivateBean activateBean = JSON.parseObject(json.toString(), DeviceActivateBean.class);
                activateBean.code = 200;
                ActivateCache.getInstance().save(activateBean);

                PrejudgeNatureBean prejudge = JSON.parseObject(json.toString(), PrejudgeNatureBean.class);
                prejudge.code = 200;
                if (PrivacyManager.agreedStatus == 0) {
                    prejudge.doAfterAgreed = PrivacyManager.getInstance().wasAgreed() || !activateBean.isNatureChannel;
                } else {
                    prejudge.doAfterAgreed = PrivacyManager.getInstance().wasAgreed();
                }

                // 保存渠道信息
                String activityChannel = prejudge.activityChannel;
                boolean isNature = prejudge.isNatureChannel;
                int attributionStatus = prejudge.attributionStatus;

                StatisticsManager.this.saveAgreedFlag();
                // Preferences are written only for a non-nature answer, since saveAll is the
                // negated nature flag.
                StatisticsManager.this.saveChannel(activityChannel, isNature, attributionStatus, !isNature);

                StatisticsManager.this.reportAttribution(StringDecoder.decode(""), activityChannel, isNature, activateBean.attributionStatus);
                StatisticsManager.this.dispatchPrejudge(prejudge);

                StatisticsManager.this.activateRequesting = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                StatisticsManager.this.reportError(StringDecoder.decode(""), error.getMessage());

                if (activateRetryCount == 0) {
                    ++activateRetryCount;
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));

                    // Cleared before retrying so the guard in requestActivate lets the second
                    // attempt through.
                    StatisticsManager.this.activateRequesting = false;
                    StatisticsManager.this.requestActivate();
                } else {
                    PrejudgeNatureBean prejudge = new PrejudgeNatureBean();
                    prejudge.code = 500;

                    StatisticsManager.this.dispatchPrejudge(prejudge);
                    StatisticsManager.this.activateRequesting = false;
                }
            }
        });
    }

    /**
     * Memory fields are always replaced; a non-empty channel is also pushed to the SDK parameters.
     */
    private void saveChannel(String activityChannel, boolean isNatureChannel, int attributionStatus, boolean saveAll) {
        this.activityChannel = activityChannel;
        this.natureChannel = isNatureChannel;
        this.attributionStatus = attributionStatus;

        if (!TextUtils.isEmpty(activityChannel) && SceneAdSdk.getParams() != null) {
            SceneAdSdk.getParams().setActivityChannel(activityChannel);
        }

        if (saveAll) {
            // An empty channel is not written, so a stored earlier channel survives while the
            // nature flag and status are still overwritten.
            if (!TextUtils.isEmpty(activityChannel)) {
                preferences.putString(StringDecoder.decode(""), activityChannel);
            }
            preferences.putBoolean(StringDecoder.decode(""), isNatureChannel);
            preferences.putInt(StringDecoder.decode(""), attributionStatus);
        }
    }

    private void saveAgreedFlag() {
        preferences.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * A JSONException is only printed, so the event is still dispatched with whatever fields were
     * added; a null message is replaced with a fixed fallback.
     */
    private void reportError(String action, String errorMsg) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), action);
            params.put(StringDecoder.decode(""), errorMsg == null ? StringDecoder.decode("") : errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + params.toString());
        ReportManager.getInstance(SceneAdSdk.getApplication()).dispatchEvent(StringDecoder.decode(""), params);
    }

    /**
     * Builds the attribution event from the action, a fixed value, channel, nature flag and
     * status, and dispatches it like reportError.
     */
    private void reportAttribution(String action, String activityChannel, boolean isNatureChannel, int attributionStatus) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), action);
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), activityChannel);
            params.put(StringDecoder.decode(""), isNatureChannel);
            params.put(StringDecoder.decode(""), attributionStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + params.toString());
        ReportManager.getInstance(SceneAdSdk.getApplication()).dispatchEvent(StringDecoder.decode(""), params);
    }

    /**
     * Null listeners are dropped; the list is recreated only if it is null.
     */
    private void addPendingListener(PrejudgeCallback listener) {
        if (listener == null) {
            return;
        }

        if (pendingListeners == null) {
            pendingListeners = new ArrayList<>();
        }

        pendingListeners.add(listener);
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public DeviceActivateBean getActivateBean() {
        return activateBean;
    }

    /**
     * 记录时间
     */
    public void recordTime() {
        timeRecorded = true;
        recordedTime = System.currentTimeMillis();
    }

    /**
     * Success marks consent, sends the activation request for a prejudge query that was waiting
     * after start, then tries device activation. Refusal sets closed, which nothing resets, and
     * answers waiting listeners and the pending activation callback with code -2.
     */
    public void onPrivacyResult(boolean success) {
        if (success) {
            activated = true;
            if (pendingPrejudge && started) {
                requestActivate();
            }
            tryActivateDevice(); // 后续会请求预判接口
        } else {
            closed = true;
            PrejudgeNatureBean prejudge = new PrejudgeNatureBean();
            prejudge.code = -2;
            dispatchPrejudge(prejudge);

            DeviceActivateBean bean = new DeviceActivateBean();
            bean.code = -2;
            if (pendingCallback != null) {
                pendingCallback.onResult(bean);
                pendingCallback = null;
            }
        }
    }

    /**
     * 已同意隐私政策
     */
    public boolean isAgreed() {
        return preferences.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * The parsed flag makes the preference read happen once per manager, while the push to SDK
     * parameters repeats on every call.
     */
    public void restoreCache() {
        if (!this.parsed) {

            String channel = preferences.getString(StringDecoder.decode(""));
            boolean nature = preferences.getBoolean(StringDecoder.decode(""), true);

            this.activityChannel = channel;
            this.natureChannel = nature;
            this.attributionStatus = preferences.getInt(StringDecoder.decode(""));

            this.parsed = true;
        }

        if (!TextUtils.isEmpty(activityChannel) && SceneAdSdk.getParams() != null) {
            SceneAdSdk.getParams().setActivityChannel(activityChannel);
        }
    }

    public boolean isNatureChannel() {
        return natureChannel;
    }

    /**
     * Checks run in order: attribution disabled, cached channel, network, consent state. When
     * inner attribution is disabled the listener is never called.
     */
    public void queryPrejudge(PrejudgeCallback listener, boolean includeVideo) {
        if (SceneAdSdk.getParams() != null && !SceneAdSdk.getParams().isEnableInnerAttribution()) {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        // Answers from memory without a request unless video is included or no channel is known
        // yet.
        if (!includeVideo && !TextUtils.isEmpty(activityChannel)) {
            PrejudgeNatureBean prejudge = new PrejudgeNatureBean();
            prejudge.code = 200;
            prejudge.activityChannel = activityChannel;
            prejudge.isNatureChannel = natureChannel;
            prejudge.attributionStatus = attributionStatus;

            if (PrivacyManager.agreedStatus == 0) {
                prejudge.doAfterAgreed = PrivacyManager.getInstance().wasAgreed() || !natureChannel;
            } else {
                prejudge.doAfterAgreed = PrivacyManager.getInstance().wasAgreed();
            }

            listener.onResult(prejudge);
            return;
        }

        // Offline callers get code -1 at once and are not queued.
        if (!Machine.isNetworkOK(SceneAdSdk.getApplication().getApplicationContext())) {
            PrejudgeNatureBean prejudge = new PrejudgeNatureBean();
            prejudge.code = -1;

            listener.onResult(prejudge);
            return;
        }

        if (PrivacyManager.getInstance().isAgreed()) {
            addPendingListener(listener);

            if (started) {
                requestPrejudge();
            } else {
                pendingPrejudge = true;
            }
        } else if (!closed) {
            // Not yet refused: the listener waits, and the activation request goes out only when
            // consent and the start stage were both seen; otherwise it is deferred.
            addPendingListener(listener);

            if (!activated || !started) {
                pendingPrejudge = true;
            } else {
                requestActivate();
            }
        } else {
            // 已拒绝授权
            PrejudgeNatureBean prejudge = new PrejudgeNatureBean();
            prejudge.code = -2;
            listener.onResult(prejudge);
        }
    }

    /**
     * Does nothing when the SDK application is not available.
     */
    public void reportStage(int stage) {
        Application application = SceneAdSdk.getApplication();
        if (application == null) {
            return;
        }
        new PrejudgeApi(application).reportStage(stage);
    }

    public void reportEvent(int type, String desc) {
        Application application = SceneAdSdk.getApplication();
        if (application == null) {
            return;
        }
        // With a non-empty custom code list, only types whose decimal text is in it are sent; for
        // a list of "3" and "7", type 5 is dropped. A null bean or empty list lets every type
        // through.
        if (activateBean != null) {
            List<String> codeList = activateBean.customizeCodeList;
            if (codeList != null && !codeList.isEmpty() && !codeList.contains(String.valueOf(type))) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + type + StringDecoder.decode(""));
                return;
            }
        }

        new PrejudgeApi(application).reportEvent(type, desc);
    }

    /**
     * Gate order matters: disabled attribution, an activation in flight, an activation already
     * done today, then consent, permission and start all required.
     */
    public void tryActivateDevice() {
        if (SceneAdSdk.getParams() != null && !SceneAdSdk.getParams().isEnableInnerAttribution()) {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (attributing) {
            // 正在归因，请稍后查询
            return;
        }
        if (timeRecorded) {
            long now = System.currentTimeMillis();
            // 垮天判断
            boolean sameDay = isSameDay(now, recordedTime);
            if (sameDay) {
                // 当天不再处理
                return;
            }
            // A new day clears the mark, so the next activation can proceed.
            timeRecorded = false;
        }
        if (!activated || !hasPermission || !started) {
            return;
        }

        // Blocks overlapping activations until the success or error callback clears it.
        attributing = true;
        Application context = SceneAdSdk.getApplication();
        ActivateApi api = new ActivateApi(context.getApplicationContext());
        api.activate(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + json);

                // getInstance returns this same singleton, so the time is recorded on this
                // manager.
                StatisticsManager.getInstance().recordTime();
                StatisticsManager.this.activateBean = JSON.parseObject(json.toString(), DeviceActivateBean.class);
                StatisticsManager.this.activateBean.code = 200;

                ActivateCache.getInstance().save(StatisticsManager.this.activateBean);

                // saveAll is true, so channel, nature flag and status are all persisted.
                StatisticsManager.this.saveChannel(StatisticsManager.this.activateBean.activityChannel, StatisticsManager.this.activateBean.isNatureChannel, StatisticsManager.this.activateBean.attributionStatus, true);

                StatisticsManager.this.saveAgreedFlag();

                StatisticsManager.this.reportAttribution(StringDecoder.decode(""), activateBean.activityChannel, activateBean.isNatureChannel, activateBean.attributionStatus);

                // The callback may be a chain built by queryActivate; it runs once and is dropped.
                if (StatisticsManager.this.pendingCallback != null) {
                    StatisticsManager.this.pendingCallback.onResult(StatisticsManager.this.activateBean);
                    StatisticsManager.this.pendingCallback = null;
                }
                StatisticsManager.this.attributing = false;
                if (StatisticsManager.this.activateBean != null && !StatisticsManager.this.activateBean.isNatureChannel) {
                    // 非自然量
                    SceneAdSdk.refreshOutAdConfig();
                }
                DeviceStatusManager.getInstance().setStatus(StatisticsManager.this.activateBean.status);
                // 初始化操作
                StatisticsManager.this.initMainProcess();
                // 同步参数
                StatisticsManager.this.syncParams();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                StatisticsManager.this.reportError(StringDecoder.decode(""), error.getMessage());
                // Cleared before the retry so the in-flight guard lets it through; a second
                // failure sends code 500 to the pending activation callback only, leaving prejudge
                // listeners waiting.
                StatisticsManager.this.attributing = false;
                if (attributionRetryCount == 0) {
                    ++attributionRetryCount;
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                    StatisticsManager.this.tryActivateDevice();
                } else {
                    if (StatisticsManager.this.pendingCallback != null) {
                        DeviceActivateBean bean = new DeviceActivateBean();
                        bean.code = 500;
                        StatisticsManager.this.pendingCallback.onResult(bean);
                        StatisticsManager.this.pendingCallback = null;
                    }
                }
            }
        });
    }

    /**
     * Posts to the main thread so onStageChanged changes the manager's state there.
     */
    public void scheduleHandle(int eventId) {
        ThreadUtils.runOnMainThread(() -> onStageChanged(eventId));
    }

    /**
     * While timeRecorded is set, the callback gets activateBean as it stands; otherwise an offline
     * check returns -1 and a refused consent returns -2.
     */
    public void queryActivate(int eventID, ActivateCallback callback) {
        if (timeRecorded) {
            callback.onResult(activateBean);
        } else {
            if (!Machine.isNetworkOK(SceneAdSdk.getApplication().getApplicationContext())) {
                DeviceActivateBean bean = new DeviceActivateBean();
                bean.code = -1;
                callback.onResult(bean);
                return;
            }
            if (closed) {
                DeviceActivateBean bean = new DeviceActivateBean();
                bean.code = -2;
                callback.onResult(bean);
            } else {
                final ActivateCallback previous = this.pendingCallback;
                // Chains callbacks in arrival order: with A waiting and B arriving, the new
                // callback calls A then B with the same bean.
                this.pendingCallback = previous == null ? callback : bean -> {
                    previous.onResult(bean);
                    callback.onResult(bean);
                };
                // The event ID goes through onStageChanged, so 3 or 4 can start activation and 1
                // or 2 can grant the permission.
                scheduleHandle(eventID);
            }
        }
    }
}
