/*
 * Extension properties that look up views of the boost rocket layout by id under a given view.
 * Each read runs findViewById again with no caching, so keep the result when using it repeatedly.
 */
package kotlinx.android.synthetic.main.activity_boost_new_rocket.view

import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.view.BoostSpeedEffectView

// The views of layout activity_boost_new_rocket inside the view that inflated it (the accessors
// Kotlin's android-extensions plugin generated).

val View.boost_rocket_scan: FrameLayout get() = findViewById(R.id.boost_rocket_scan)
val View.boost_speed_effect_view: BoostSpeedEffectView get() = findViewById(R.id.boost_speed_effect_view)
val View.boots_rocket_weiqi: FrameLayout get() = findViewById(R.id.boots_rocket_weiqi)
val View.build_bottom: FrameLayout get() = findViewById(R.id.build_bottom)
val View.cloud_bottom: LottieAnimationView get() = findViewById(R.id.cloud_bottom)
/**
 * The declared types must match the classes the layout uses for these ids, or the cast fails on
 * read.
 */
val View.lav_rocket: LottieAnimationView get() = findViewById(R.id.lav_rocket)
