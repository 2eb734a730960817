/*
 * Builds the 3x1 clean widget with three tappable tiles: phone boost, junk clean and power saving.
 * The constructor binds each tile to a broadcast tagged with its flag and draws every tile from
 * wasCleanedRecently. It then starts a static worker thread, as the 1x1 view does. Every ten
 * seconds the worker posts refreshWidget to the main looper. That method calls the optional
 * listener, redraws the three tiles, pushes the view to all CleanWidget3x1Widget instances and
 * queues the next tick. A tile in the recent-clean state gets a red icon and the ff3434 title
 * colour; the junk tile also shows its bubble.
 */
package com.lorvaria.cleaner.widget;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;

import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.DateUtils;
import unnamed.StringDecoder;

public class CleanWidget3x1View extends RemoteViews implements Runnable {

    /**
     * The flags are distinct powers of two (8, 16, 32, 64). They are sent as an extra and also
     * used as PendingIntent request codes, so each tile keeps its own click intent.
     */
    public static final int FLAG_JUNK_CLEAN = 8;
    public static final int FLAG_POWER_SAVING = 16;
    public static final int FLAG_PHONE_BOOST = 32;
    public static final int FLAG_EXTRA = 64;
    /**
     * May be null; CleanWidget3x1Widget passes null, and refreshWidget checks for it.
     */
    private final RefreshListener listener;
    private Handler mainHandler;
    private Handler workerHandler;
    /**
     * Static and shared across instances. Constructing a view quits the thread of the one built
     * before it.
     */
    private static HandlerThread handlerThread;
    private static final long TWO_HOURS_MILLIS = 2 * 60 * 60 * 1000;
    private static final int UPDATE_DELAY_MILLIS = 10 * 1000;

    public CleanWidget3x1View(RefreshListener listener) {
        super(AppContext.getApplication().getPackageName(), R.layout.widget_clean_3x1);
        this.listener = listener;
        mainHandler = new Handler(Looper.getMainLooper());
        init();
        initSpeedUp();
        initJunkClean();
        initPowerSaving();
        startWorker();
    }

    private void bindClickBroadcast(@IdRes int viewId, int flag) {
        Intent clickIntent = new Intent(StringDecoder.decode(""));
        clickIntent.putExtra(StringDecoder.decode(""), 2);
        clickIntent.putExtra(StringDecoder.decode(""), flag);

        Application context = AppContext.getApplication();
        // The analytics SDK hooks wrap the PendingIntent creation
        PushAutoTrackHelper.hookIntentGetBroadcast(context, flag, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The request code equals the flag, so the junk (8), power (16) and boost (32) tiles map
        // to three separate PendingIntents. With one shared code, FLAG_UPDATE_CURRENT would let
        // the last bound tile's extras overwrite the others.
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, flag, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(clickPendingIntent, context, flag, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(viewId, clickPendingIntent);
    }

    /**
     * Returns the color_ff3434 resource for the alert state and color_4f525d otherwise.
     */
    private int resolveTitleColor(boolean shouldAlert) {
        if (shouldAlert) {
            return AppContext.getColor(R.color.color_ff3434);
        }
        return AppContext.getColor(R.color.color_4f525d);
    }

    private void init() {

    }

    private void startWorker() {
        // one refresh thread at a time: the view made for a later update takes over from the last
        if (handlerThread != null) {
            handlerThread.quit();
        }
        handlerThread = new HandlerThread(StringDecoder.decode(""));
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
        workerHandler.postDelayed(this, UPDATE_DELAY_MILLIS);
    }

    private void initJunkClean() {
        bindClickBroadcast(R.id.junk_clean, FLAG_JUNK_CLEAN);
        updateJunkClean();
    }

    private void initSpeedUp() {
        updateSpeedUp();
        bindClickBroadcast(R.id.phone_boost, FLAG_PHONE_BOOST);
    }

    private void initPowerSaving() {
        bindClickBroadcast(R.id.power_saving, FLAG_POWER_SAVING);
        updatePowerSaving();
    }

    // True when the last clean happened today and no more than 30 minutes ago
    private boolean wasCleanedRecently() {
        long now = System.currentTimeMillis();
        long lastCleanTime = AppSettings.getLastCleanTime();
        // Example: last clean at 10:00 and now 10:20 on the same day gives 1,200,000 ≤ 1,800,000,
        // so true. At 10:31 the gap is 1,860,000, so false. A last-clean time later than now gives
        // a negative gap, which passes the 30-minute test.
        return DateUtils.isSameDay(lastCleanTime, now) && now - lastCleanTime <= 1800000L;
    }

    /**
     * The listener runs first, on the main thread, before the tiles are recomputed and pushed.
     */
    private void refreshWidget() {
        if (listener != null) {
            listener.onRefresh();
        }
        updateSpeedUp();
        updateJunkClean();
        updatePowerSaving();
        Application context = AppContext.getApplication();
        // Pushes this view to every placed instance of the 3x1 provider.
        AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, CleanWidget3x1Widget.class), this);
        // Re-queuing here is the only thing that keeps the ten-second cycle running.
        workerHandler.postDelayed(this, UPDATE_DELAY_MILLIS);
    }

    /**
     * Recomputes the three tiles into this RemoteViews only. Nothing reaches the home screen until
     * someone calls updateAppWidget, and no tick is queued.
     */
    public void refreshAll() {
        updateSpeedUp();
        updateJunkClean();
        updatePowerSaving();
    }

    /**
     * Resets the title colour and hides the bubble first, so every call starts from the normal
     * state. The branch then switches only the recent-clean case to the red icon, alert colour and
     * visible bubble.
     */
    public void updateJunkClean() {
        String title = StringDecoder.decode("");
        setTextColor(R.id.junk_clean_title, resolveTitleColor(false));
        setViewVisibility(R.id.junk_clean_bubble, View.GONE);
        int iconResId;
        if (wasCleanedRecently()) {
            iconResId = R.drawable.ic_91widget_junk_clean_red;
            title = StringDecoder.decode("");
            setViewVisibility(R.id.junk_clean_bubble, View.VISIBLE);
            setTextColor(R.id.junk_clean_title, resolveTitleColor(true));
        } else {
            iconResId = R.drawable.ic_91widget_junk_clean_purple;
        }
        setImageViewResource(R.id.junk_clean_icon, iconResId);
        setTextViewText(R.id.junk_clean_title, title);
    }

    /**
     * Same pattern as updateJunkClean but with no bubble. The title colour is reset before the
     * branch so a tile that was alerting returns to normal.
     */
    public void updateSpeedUp() {
        String title = StringDecoder.decode("");
        setTextColor(R.id.speed_up_title, resolveTitleColor(false));
        int iconResId;
        if (wasCleanedRecently()) {
            iconResId = R.drawable.ic_91widget_speed_up_red;
            title = StringDecoder.decode("");
            setTextColor(R.id.speed_up_title, resolveTitleColor(true));
        }    else {
            iconResId = R.drawable.ic_91widget_speed_up_purple;
        }
        setImageViewResource(R.id.speed_up_icon, iconResId);
        setTextViewText(R.id.speed_up_title, title);

    }

    @Override
    public void run() {
        // Runs on the worker thread; the refresh itself happens on the main thread
        mainHandler.post(this::refreshWidget);
    }

    /**
     * Same reset-then-branch pattern as updateSpeedUp, applied to the power-saving tile.
     */
    public void updatePowerSaving() {
        String title = StringDecoder.decode("");
        setTextColor(R.id.power_saving_title, resolveTitleColor(false));
        int iconResId;
        if (wasCleanedRecently()) {
            iconResId = R.drawable.ic_91widget_power_saving_red;
            title = StringDecoder.decode("");
            setTextColor(R.id.power_saving_title, resolveTitleColor(true));
        } else {
            iconResId = R.drawable.ic_91widget_power_saving_purple;
        }
        setImageViewResource(R.id.power_saving_icon, iconResId);
        setTextViewText(R.id.power_saving_title, title);

    }

    /**
     * Called on the main thread at the start of each refresh tick.
     */
    public interface RefreshListener {
        void onRefresh();
    }
}
