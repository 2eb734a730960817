/*
 * Each read searches the receiver's subtree anew, so the receiver must be the inflated layout or
 * an ancestor of it, and nothing is cached between reads.
 */
package kotlinx.android.synthetic.main.animation_finish_view_layout.view

import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.lorvaria.cleaner.R

// The views of layout animation_finish_view_layout inside the view that inflated it (the accessors
// Kotlin's android-extensions plugin generated).

val View.lottieview_finish: LottieAnimationView get() = findViewById(R.id.lottieview_finish)
val View.ll_boost_finish_desc: LinearLayout get() = findViewById(R.id.ll_boost_finish_desc)
