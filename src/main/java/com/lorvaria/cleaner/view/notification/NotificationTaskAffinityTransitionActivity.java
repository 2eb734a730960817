/*
 * Opens and closes at once: onCreate reads one int extra, discards it, and finishes, so no screen
 * remains; onNewIntent passes the intent to push tracking.
 */
package com.lorvaria.cleaner.view.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.StringDecoder;

public class NotificationTaskAffinityTransitionActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The returned value is not stored, so this line has no effect on later behaviour.
        intent.getIntExtra(StringDecoder.decode(""), -1);
        // finish is called inside onCreate, so the activity ends without staying in the
        // foreground.
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is passed to push tracking only; the activity does nothing else with it.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
