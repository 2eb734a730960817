/*
 * Activity with no layout. In onCreate it reads a list of package names from its intent, passes
 * the list to EventBus2 along with the fixed value 30600 when the list is present, and finishes at
 * once.
 */
package com.lorvaria.cleaner.anim;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import unnamed.EventBus2;
import unnamed.StringDecoder;

/**
 * 加速动画页：停止交给它的应用，然后关闭
 */
public class AnimateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> packages = getIntent().getStringArrayListExtra(StringDecoder.decode(""));
        if (packages != null) {
            EventBus2.getInstance(getApplicationContext()).sendPackageList(packages, 30600);
        }
        // Runs whether or not the extra was present, so the activity never stays open.
        finish();
    }
}
