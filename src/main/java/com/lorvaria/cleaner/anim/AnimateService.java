/*
 * A started service that does the same hand-off as the activity. It reads a package list from the
 * intent, passes it to EventBus2 with 30600, and then stops itself.
 */
package com.lorvaria.cleaner.anim;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;

import unnamed.EventBus2;
import unnamed.StringDecoder;

/**
 * 悬浮窗加速：停止交给它的应用，然后停下
 */
public class AnimateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated the same as a missing extra.
        ArrayList<String> packages = intent == null ? null : intent.getStringArrayListExtra(StringDecoder.decode(""));
        if (packages != null) {
            EventBus2.getInstance(getApplicationContext()).sendPackageList(packages, 30600);
        }
        // stopSelf(startId) stops the service only if no newer start request has arrived.
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
