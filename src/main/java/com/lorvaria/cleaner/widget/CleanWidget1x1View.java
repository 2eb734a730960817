/*
 * Builds the 1x1 clean widget's RemoteViews and keeps them redrawn on a timer. The constructor
 * binds a broadcast to a tap on the root view, then starts a static HandlerThread whose handler
 * runs this object ten seconds later. Each tick hops to the main looper, where updateWidget pushes
 * this view to every CleanWidget1x1Widget instance and queues the next tick. Because the thread is
 * static, building a new view quits the previous view's thread, leaving only the newest view
 * ticking. pauseRefresh drops the queued tick.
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
import android.widget.RemoteViews;

import androidx.annotation.IdRes;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.CircleProgressBar;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppContext;
import unnamed.StringDecoder;

public class CleanWidget1x1View extends RemoteViews implements Runnable {

    private static final long TWO_HOURS_MILLIS = 2 * 60 * 60 * 1000;
    /**
     * 10 * 1000 = 10,000 ms between the end of one tick and the next.
     */
    private static final int UPDATE_DELAY_MILLIS = 10 * 1000;

    private CircleProgressBar progressBar;
    private boolean ready;
    private Handler mainHandler;
    private Handler workerHandler;
    /**
     * Static, so it is shared by every instance. It holds whichever thread the most recently
     * constructed view started.
     */
    private static HandlerThread handlerThread;

    public CleanWidget1x1View() {
        super(AppContext.getApplication().getPackageName(), R.layout.widget_clean_1x1);
        mainHandler = new Handler(Looper.getMainLooper());
        setupViews();
        startWorker();
    }

    /**
     * The flag goes into the intent's extras and also serves as the PendingIntent request code.
     * Different flags therefore give separate PendingIntents, while FLAG_UPDATE_CURRENT refreshes
     * the extras of an existing one with the same flag.
     */
    private void bindClickBroadcast(@IdRes int viewId, int flag) {
        Intent clickIntent = new Intent(StringDecoder.decode(""));
        clickIntent.putExtra(StringDecoder.decode(""), flag);
        Application context = AppContext.getApplication();
        // The analytics SDK hooks wrap the PendingIntent creation
        PushAutoTrackHelper.hookIntentGetBroadcast(context, flag, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, flag, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(clickPendingIntent, context, flag, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(viewId, clickPendingIntent);
    }

    private void startWorker() {
        // one refresh thread at a time: the view made for a later update takes over from the last
        if (handlerThread != null) {
            handlerThread.quit();
        }
        // A fresh thread is needed because a quit HandlerThread cannot be restarted.
        handlerThread = new HandlerThread(StringDecoder.decode(""));
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
        // The first tick comes ten seconds after construction, not at once.
        workerHandler.postDelayed(this, UPDATE_DELAY_MILLIS);
    }

    private void setupViews() {
        bindClickBroadcast(R.id.root, 8);
        setRefreshing(true);
    }

    private void updateWidget() {
        setRefreshing(false);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(AppContext.getApplication());
        appWidgetManager.updateAppWidget(new ComponentName(AppContext.getApplication(), CleanWidget1x1Widget.class), this);
        // Re-queuing onto the worker handler from the main thread keeps the chain going. It stops
        // only when pauseRefresh removes the tick or another view quits the thread.
        workerHandler.postDelayed(this, UPDATE_DELAY_MILLIS);
    }

    public void pauseRefresh() {
        setRefreshing(false);
        // Only the tick still waiting in the worker queue is removed. Since updateWidget is the
        // sole place that re-queues, removing it ends the ten-second chain.
        workerHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Runs on the worker thread; the widget update itself happens on the main thread
        mainHandler.post(this::updateWidget);
    }

    public void setRefreshing(boolean isRefreshing) {
    }
}
