/*
 * Every property goes through the private view helper, which searches requireView() and asserts
 * that the result is non-null. Reading one before the fragment's view exists, or after it is
 * destroyed, throws IllegalStateException. An id missing from the inflated layout throws
 * NullPointerException. Nothing is cached, so each read is a fresh tree search.
 */
package kotlinx.android.synthetic.main.fragment_home_style_4

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.index.style4.view.HomeScanView
import com.lorvaria.cleaner.module.home.index.style4.view.HomeTitleBarView
import com.lorvaria.cleaner.module.home.index.view.HomeListView
import com.lorvaria.cleaner.module.home.index.view.HomeMemoryView
import com.lorvaria.cleaner.view.ObservableScrollView

// The views of layout fragment_home_style_4 that HomeFragmentStyle4 reaches by id (the accessors
// Kotlin's android-extensions plugin generated).

private fun <T : View> Fragment.view(id: Int): T = requireView().findViewById<T>(id)!!

/**
 * The property is typed as ObservableScrollView, so the element with this id must be that class or
 * a subclass, or the read fails with ClassCastException.
 */
val Fragment.sv_view: ObservableScrollView get() = view(R.id.sv_view)
val Fragment.view_titleBar: HomeTitleBarView get() = view(R.id.view_titleBar)
val Fragment.recycler_view: RecyclerView get() = view(R.id.recycler_view)
val Fragment.hsv_view: HomeScanView get() = view(R.id.hsv_view)
val Fragment.ll_bottom: LinearLayout get() = view(R.id.ll_bottom)
val Fragment.view_listview: HomeListView get() = view(R.id.view_listview)
val Fragment.view_memory: HomeMemoryView get() = view(R.id.view_memory)
