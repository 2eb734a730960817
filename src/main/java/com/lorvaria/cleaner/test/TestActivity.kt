/*
 * Shows a test screen whose button starts the wallpaper-setting flow through Constants3 with the
 * code 1001. After starting that flow, the button's click is reported to the Sensors Data
 * analytics tracker, passing the clicked view.
 */
package com.lorvaria.cleaner.test

import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.lorvaria.cleaner.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.Constants3

class TestActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        findViewById<Button>(R.id.button).setOnClickListener {
            Constants3.startSetWallpaper(this, 1001)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
