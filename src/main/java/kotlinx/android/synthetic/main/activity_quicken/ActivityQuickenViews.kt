/*
 * Activity extension properties that find views of the quicken layout by id on each read, with no
 * cache. They work only after the activity has set that layout as content, and each access costs
 * one view-tree search.
 */
package kotlinx.android.synthetic.main.activity_quicken

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.lorvaria.base.view.SuperCommonActionbar
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.view.RippleButtonView

// The views of layout activity_quicken that QuickenActivity reaches by id (the accessors Kotlin's
// android-extensions plugin generated).

val Activity.flBottom: FrameLayout get() = findViewById(R.id.flBottom)
val Activity.lavQuick: LottieAnimationView get() = findViewById(R.id.lavQuick)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.toolbar: SuperCommonActionbar get() = findViewById(R.id.toolbar)
val Activity.tvCount: TextView get() = findViewById(R.id.tvCount)
val Activity.tvDesc: TextView get() = findViewById(R.id.tvDesc)
/**
 * The declared RippleButtonView must match the layout's class for tvQuicken, or the cast fails.
 */
val Activity.tvQuicken: RippleButtonView get() = findViewById(R.id.tvQuicken)
val Activity.tvScaning: TextView get() = findViewById(R.id.tvScaning)
/**
 * Returns a plain View, so callers must cast it to use anything more specific.
 */
val Activity.view: View get() = findViewById(R.id.view)
