/*
 * Hosts the startup ad screen. It injects routed extras, makes the status bar transparent, then
 * starts StartupView. It closes itself only when the view reports back through finishAd.
 */
package com.lorvaria.cleaner.module.launchad;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.cleaner.R;

import unnamed.AppConfig3;
import unnamed.EventTracker3;
import unnamed.FinishCallback;
import unnamed.LogHelper;
import unnamed.PageTracker;
import unnamed.RouterManager;
import unnamed.StringDecoder;

@Route(path = "/launch/LaunchAdActivity")
public class LaunchAdActivity extends AppCompatActivity implements FinishCallback {

    @Autowired(name = "BACK_INDEX_FROM_HOT_TYPE")
    public boolean back_index_from_hot_type;

    //启动页
    public StartupView mStartupView;

    /**
     * Back presses are swallowed, so the screen leaves only through finishAd.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills back_index_from_hot_type from the Intent, so it must come before
        // anything reads that field.
        RouterManager.getInstance().inject(this);

        // On Lollipop and newer, the window draws its own bar backgrounds with a transparent
        // status bar. Older versions get only the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_launch_ad);
        LogHelper.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
        EventTracker3.track(StringDecoder.decode(""));
        mStartupView = findViewById(R.id.startupview);
        // The callback is set before start because finishStartup skips notifying when no callback
        // is set.
        mStartupView.setFinishCallback(this);
        mStartupView.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.trackPage(this);
    }

    /**
     * StartupView calls this once the ad ends, fails or runs out of time. It raises the go-home
     * flag and then finishes the activity.
     */
    @Override
    public void finishAd() {
        AppConfig3.setGoHome(true);
        finish();
    }
}
