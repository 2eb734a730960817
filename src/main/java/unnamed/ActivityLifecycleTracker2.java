/*
 * Tracks foreground sessions and screen visits by stamping resume and pause times on the shared
 * dispatcher. On resume, the gap since the last pause decides whether a new session id is
 * generated. On pause, the resume and pause pair and the activity name are written as one record
 * when the config is enabled, and a flush is then scheduled. The two callbacks share the
 * dispatcher's resumeTime, pauseTime and sessionId, so each pause record pairs with the resume
 * before it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.os.Bundle;

public final class ActivityLifecycleTracker2 implements Application.ActivityLifecycleCallbacks {


    private long lastPauseTime;

    @Override
    public final void onActivityResumed(Activity activity) {
        InfocLogger.debug(" onActivityResumed name:" + activity.getLocalClassName());
        InfocDispatcher mInstance = InfocDispatcher.getInstance();
        String viewName = activity.getLocalClassName();
        InfocLogger.debug("======== onResume name:" + viewName);
        mInstance.resumeTime = System.currentTimeMillis();
        // The gap is in milliseconds against 30 000: a pause at 100000 followed by a resume at
        // 131000 gives 31000 and starts a new session, while a gap of exactly 30000 keeps the
        // current one.
        if (mInstance.resumeTime - mInstance.pauseTime > 30 * 1000) {//大于，则开新session
            mInstance.sessionId = SessionIdGenerator.generate();
            InfocLogger.debug("setSessionid:" + mInstance.sessionId);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        InfocLogger.debug(" onActivityPaused name:" + activity.getLocalClassName());
        lastPauseTime = System.currentTimeMillis();

        InfocDispatcher mInstance = InfocDispatcher.getInstance();
        String viewName = activity.getLocalClassName();
        InfocLogger.debug("======== onPause name:" + viewName);
        // pauseTime is stored before the record is built, so the record carries this pause and the
        // next resume measures its gap from it.
        mInstance.pauseTime = System.currentTimeMillis();
        if (InfocConfig.isEnabled()) {
            ContentValues values = new ContentValues();
            values.put("resume_time", mInstance.resumeTime);
            values.put("pause_time", mInstance.pauseTime);
            values.put("activity_name", viewName);
            InfocRecord record = new InfocRecord();
            record.action = 7;
            record.values = values;
            record.table = "86";
            InfocDispatcher.getInstance().write(record);
        }
        InfocLogger.debug("" + viewName);
        // The flush is scheduled on every pause, whether or not a record was written above.
        mInstance.schedule(new InfocDispatcher.FlushTask(mInstance));
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

}
