/*
 * Queues statistics records in a local database and hands them off in batches, doing all database
 * work inside one handler's callback. The public schedule and add methods only post messages.
 * handleMessage runs each message through dispatch, which prepares and trims the table, inserts
 * single records or parsed batches, or on a flush counts rows. At or above the threshold, a flush
 * reads and deletes the stored rows in one transaction via call and submits them to the cache. A
 * locked database leads to delayed re-posting, with the payload wrapped in an Envelope.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Implements Callable so that the writer itself can be passed to runInTransaction as the flush
 * body.
 */
public final class StatWriter implements Handler.Callback, Callable<List<Stat>> {

    /**
     * Message codes routed by dispatch: prepare and trim, insert a parsed batch, flush, and insert
     * one record.
     */
    private static final int MSG_INIT = 101;
    private static final int MSG_ADD_JSON = 102;
    private static final int MSG_FLUSH = 103;
    private static final int MSG_ADD_STAT = 104;

    private final StatCache statCache;
    private final StateListener listener;
    private final Handler handler;
    /**
     * Set only after the wrapper is installed. If the field lookup throws or the runnable is null,
     * hooking is attempted again on the next message.
     */
    private volatile boolean hooked = false;

    public StatWriter(JsonCallback jsonCallback, StateListener listener) {
        this.statCache = new StatCache(jsonCallback);
        this.listener = listener;
        this.handler = StatHelper.createHandler(StringDecoder.decode(""), this);

    }

    private void hookInvalidation() {
        if (hooked) return;
        try {
            final InvalidationTracker invalidationTracker = DatabaseProvider.getDatabase().getInvalidationTracker();
            // Reads the tracker's private field, whose name comes from StringDecoder, by
            // reflection.
            final Field refreshRunnable = invalidationTracker.getClass().getDeclaredField(StringDecoder.decode(""));
            refreshRunnable.setAccessible(true);
            final Runnable original = (Runnable) refreshRunnable.get(invalidationTracker);
            if (original == null) {
                return;
            }
            // The replacement delegates to the original runnable and logs any Exception it throws,
            // so a failing refresh does not propagate out of the tracker.
            refreshRunnable.set(invalidationTracker, new Runnable() {
                @Override
                public void run() {
                    try {
                        original.run();
                    } catch (Exception e) {
                        LogUtils.loge(StringDecoder.decode(""), e);
                    }
                }
            });
            hooked = true;
        } catch (Exception e) {
            LogUtils.loge(StringDecoder.decode(""), e);
        }
    }

    private void dispatch(Message msg) {
        final Object obj = msg.obj;
        switch (msg.what) {

            case MSG_INIT: {
                DatabaseProvider.getStatDao().prepare();
                DatabaseProvider.getStatDao().trim();
                StatHelper.log(StringDecoder.decode(""));
                break;
            }

            case MSG_ADD_JSON: {
                final JSONObject statsJson;
                // The payload arrives inside an Envelope when the message is a retry, and raw
                // otherwise; every case unwraps it the same way.
                if (obj instanceof Envelope) {
                    final Envelope env = (Envelope) obj;
                    statsJson = (JSONObject) env.payload;
                } else {
                    statsJson = (JSONObject) obj;
                }

                final List<Stat> stats = StatHelper.parseStats(statsJson);
                // A null or empty parse result inserts nothing.
                if (stats != null && !stats.isEmpty()) {
                    DatabaseProvider.getStatDao().insertAll(stats);
                    StatHelper.log(StringDecoder.decode("") + stats);
                }

                break;
            }

            case MSG_FLUSH: {
                StatHelper.log(StringDecoder.decode(""));

                final int threshold;
                if (obj instanceof Envelope) {
                    final Envelope env = (Envelope) obj;
                    threshold = (Integer) env.payload;
                } else {
                    threshold = (Integer) obj;
                }

                // count stays 0 if counting throws, which skips both the state notification and
                // the flush.
                int count = 0;
                try {
                    count = DatabaseProvider.getStatDao().count();
                } catch (Exception e) {
                    LogUtils.loge(StringDecoder.decode(""), e);
                }

                // The listener is told about state 2 whenever any rows exist, even when the count
                // is below the threshold.
                if (listener != null && count != 0) {
                    listener.onStateChanged(2);
                }

                // With scheduleFlush the threshold is 0, so any stored row triggers a flush. With
                // a threshold of 50 and 30 rows, nothing is read.
                if (count != 0 && count >= threshold) {
                    // runInTransaction invokes this.call(), so trimming, reading and deleting
                    // happen inside one transaction.
                    final List<Stat> stats = DatabaseProvider.getDatabase().runInTransaction(this);
                    statCache.submit(stats);
                    StatHelper.log(StringDecoder.decode("") + stats);
                }

                break;
            }

            case MSG_ADD_STAT: {
                final Stat stat;
                if (obj instanceof Envelope) {
                    final Envelope env = (Envelope) obj;
                    stat = (Stat) env.payload;
                } else {
                    stat = (Stat) obj;
                }

                DatabaseProvider.getStatDao().insert(stat);
                StatHelper.log(StringDecoder.decode("") + stat);

                break;
            }

        }
    }

    /**
     * A message seen for the first time is wrapped with retries 1 and re-posted after 3 seconds. A
     * wrapped message with retries 1 ends any open transaction and is re-posted after 5 seconds.
     * Any other retries value rethrows the lock exception.
     */
    private void retryLater(Message msg, SQLiteDatabaseLockedException ex) {
        final Object obj = msg.obj;
        if (obj instanceof Envelope) {
            final Envelope env = (Envelope) obj;
            if (env.retries != 1) {
                throw ex;
            } else {
                if (DatabaseProvider.getDatabase().inTransaction()) {
                    DatabaseProvider.getDatabase().endTransaction();
                }
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                // Posts a copy of the message because the looper recycles the handled message once
                // handleMessage returns.
                handler.sendMessageDelayed(Message.obtain(msg), 5000L);
            }
        } else {
            final Envelope env = new Envelope();
            env.retries = 1;
            env.payload = obj;
            // The envelope replaces msg.obj before the copy is made, so the re-posted copy carries
            // it.
            msg.obj = env;
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            handler.sendMessageDelayed(Message.obtain(msg), 3000L);
        }
    }

    public void addStat(String appKey, JSONObject params) {
        final Stat stat = StatHelper.createStat(appKey, params);
        final Message msg = handler.obtainMessage(MSG_ADD_STAT, stat);
        handler.sendMessage(msg);
    }

    public void scheduleInit() {
        final Message msg = handler.obtainMessage(MSG_INIT);
        handler.sendMessage(msg);
    }

    public void scheduleAddJson(JSONObject header) {
        // Only the data object extracted from the header is queued, not the header itself.
        final JSONObject dataObject = RequestParams3.getDataObject(header);
        final Message msg = handler.obtainMessage(MSG_ADD_JSON, dataObject);
        handler.sendMessage(msg);
    }

    public void scheduleFlush() {
        scheduleFlushAbove(0);
    }

    public void scheduleFlushAbove(int threshold) {
        final Message msg = handler.obtainMessage(MSG_FLUSH, threshold);
        handler.sendMessage(msg);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            return false;
        }

        // Runs before dispatch so that database work happens with the invalidation wrapper in
        // place.
        hookInvalidation();

        try {
            dispatch(msg);
        } catch (SQLiteDatabaseLockedException ex) {
            // Only lock exceptions are retried; any other exception from dispatch propagates.
            retryLater(msg, ex);
        }

        return false;
    }

    @Override
    public List<Stat> call() throws Exception {
        // Trims the table before reading, so the batch contains only what trimming leaves.
        DatabaseProvider.getStatDao().trim();

        List<Stat> allGamingStats;
        try {
            allGamingStats = DatabaseProvider.getStatDao().queryAll();
        } catch (Exception e) {
            allGamingStats = new ArrayList<>();
            LogUtils.loge(StringDecoder.decode(""), e);
        }

        final List<String> removeGamingIds = new ArrayList<>();
        // An empty table returns the empty list without issuing a delete.
        if (allGamingStats.isEmpty()) {
            return allGamingStats;
        }
        for (Stat tmpInfo : allGamingStats) {
            removeGamingIds.add(tmpInfo.sessionId);
        }
        // Deletes exactly the rows just read, matched by session id.
        DatabaseProvider.getStatDao().deleteBySessionIds(removeGamingIds);
        return allGamingStats;
    }

    /**
     * Retry wrapper for a message payload. Its constructor is private, so instances come only from
     * retryLater.
     */
    public static class Envelope {
        public int retries;
        public Object payload;

        private Envelope() {
        }
    }

}
