/*
 * Fragment extension properties for the speed-test layout resolve through the private helper,
 * which searches requireView() on every read and asserts that the view is non-null. They work only
 * between the creation and the destruction of the fragment's view. Outside that window requireView
 * throws IllegalStateException, and an id absent from the layout throws NullPointerException. Each
 * typed property also needs the element to be of that class.
 */
package kotlinx.android.synthetic.main.speed_fragment

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.speed.SpeedResultView
import com.lorvaria.cleaner.module.home.speed.SpeedTestView

// The views of layout speed_fragment that SpeedFragment reaches by id (the accessors Kotlin's
// android-extensions plugin generated).

private fun <T : View> Fragment.view(id: Int): T = requireView().findViewById<T>(id)!!

val Fragment.speed_test_view: SpeedTestView get() = view(R.id.speed_test_view)
val Fragment.speed_test_view_layout: ConstraintLayout get() = view(R.id.speed_test_view_layout)
val Fragment.speed_result_view: SpeedResultView get() = view(R.id.speed_result_view)
/**
 * This one is kept as a plain View, so callers get only View members such as click listeners and
 * visibility, whatever widget the layout uses.
 */
val Fragment.start_speed: View get() = view(R.id.start_speed)
val Fragment.delay_desc: TextView get() = view(R.id.delay_desc)
val Fragment.download_desc: TextView get() = view(R.id.download_desc)
val Fragment.download_unit: TextView get() = view(R.id.download_unit)
val Fragment.upload_desc: TextView get() = view(R.id.upload_desc)
val Fragment.upload_unit: TextView get() = view(R.id.upload_unit)
val Fragment.web_environment: TextView get() = view(R.id.web_environment)
val Fragment.web_environment_desc: TextView get() = view(R.id.web_environment_desc)
val Fragment.web_environment_ing: TextView get() = view(R.id.web_environment_ing)
