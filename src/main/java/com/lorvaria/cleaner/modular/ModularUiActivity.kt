/*
 * Reads one string extra from the launching intent, prints it to standard output after a prefix,
 * then shows the activity_modular_ui layout.
 */
package com.lorvaria.cleaner.modular

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.cleaner.R
import unnamed.StringDecoder

@Route(path = "/boost/ModularUiActivity")
class ModularUiActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // run executes even when the extra is missing; a null receiver is concatenated as the text
        // null.
        intent.getStringExtra(StringDecoder.decode("")).run{
            println(StringDecoder.decode("") + this)
        }


        setContentView(R.layout.activity_modular_ui)
    }
}
