/*
 * Forwards a launch straight to CleanerADStartActivity, sets AppConfig3.isGoHome to true, and then
 * finishes itself.
 */
package com.lorvaria.cleaner

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorvaria.cleaner.module.CleanerADStartActivity
import unnamed.AppConfig3

class AliasMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(-1, -1)
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, CleanerADStartActivity::class.java))
        AppConfig3.isGoHome = true
        // Finishing here keeps this activity off the back stack, so back navigation from the
        // started screen does not return to it.
        finish()
    }
}
