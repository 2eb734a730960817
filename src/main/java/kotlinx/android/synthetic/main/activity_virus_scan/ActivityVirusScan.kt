/*
 * Each read searches the activity's content view anew, and the !! throws NullPointerException when
 * the id is not found, such as before setContentView has run.
 */
package kotlinx.android.synthetic.main.activity_virus_scan

import android.app.Activity
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.virus.view.StormVirusView
import com.lorvaria.cleaner.module.home.virus.view.VirusScanView

// The views of activity_virus_scan that its activity reads by id.
val Activity.sv_storm: StormVirusView get() = findViewById<StormVirusView>(R.id.sv_storm)!!
val Activity.vs_view: VirusScanView get() = findViewById<VirusScanView>(R.id.vs_view)!!
