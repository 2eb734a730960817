/*
 * Guides the user to set the live wallpaper: it injects routing extras, shows a permission dialog
 * and, on agreement, stores the launch source and starts wallpaper setup. When setup returns it
 * logs an analytics event with that source only if the live wallpaper is now set, then finishes.
 */
package com.lorvaria.cleaner.module.home.wallpaper;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;

import unnamed.AppPermissionHelper;
import unnamed.AnalyticsTracker;
import unnamed.RouterManager;
import unnamed.StringDecoder;
import unnamed.Constants3;

/**
 * 引导设置壁纸界面
 */

@Route(
        path = "/boost/OptimizationEngineActivity"
)
public class OptimizationEngineActivity extends AppCompatActivity {


    /**
     * Matched in onActivityResult to recognise the return from wallpaper setup.
     */
    private static final int REQUEST_CODE_SET_WALLPAPER = 1000;
    /**
     * Default used when the launch extras lack this key; overwritten by the inject call in
     * onCreate, which therefore has to come before any choice is handled.
     */
    @Autowired
    public String source = StringDecoder.decode("");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouterManager.getInstance().inject(this);

        AppPermissionHelper.showPermissionDialog(this,choice -> {
            handleChoice(choice);
        },1);



    }

    private void handleChoice(int choice){
        // Choice 1 means agreement; any other value only shows a toast and leaves the activity
        // open.
        if (choice == 1) {
            Constants3.wallpaperSource =source;
            Constants3.startSetWallpaper(this, REQUEST_CODE_SET_WALLPAPER);
        } else {
            //  不同意，不给过了
            ToastUtils.showShort(StringDecoder.decode(""));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SET_WALLPAPER) {
            if (Constants3.isLiveWallpaperSet(OptimizationEngineActivity.this)) {
                AnalyticsTracker.trackWithSource(StringDecoder.decode(""), Constants3.wallpaperSource);

            }
        }
        // Finishes after every result, whatever its request code.
        finish();
    }

}
