/*
 * Marks exactly the overflow child at position as selected and clears all the others; a position
 * out of range leaves none selected.
 */
package unnamed

import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout

/**
 * Keeps the row of icons that overflows the home tab bar in step with the selected tab.
 */
object TabOverflowHelper {

    fun updateSelection(tabLayout: TabLayout, overflowView: LinearLayout, position: Int) {
        for (i in 0 until overflowView.childCount) {
            overflowView.getChildAt(i).isSelected = i == position
        }
    }
}
