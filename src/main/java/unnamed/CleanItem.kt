/*
 * Holds one card's display fields for a multi-type list adapter, together with a weight and a
 * route string. The derived properties give the task key, the score and the joined size text.
 * performClick opens the card's action as a Uri through RouterManager.
 */
package unnamed

import android.net.Uri
import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.cleaner.R

/**
 * A task card on home style 4: what it cleans, how much, and what it adds to the score (its weight).
 */
class CleanItem : MultiTypeAsyncAdapter.Item {
    var title: String? = null
    var type: Int = -1
    /**
     * The first part is the number and the second is the unit, and size joins them with no
     * separator, so ("1.5", "GB") gives "1.5GB".
     */
    var sizeText: Pair<String, String>? = null
    var subtitle: String? = null
    var bgRes: Int = 0
    var iconRes: Int = 0
    var weight: Float = 0f
    var action: String? = null
    var desc: String? = null
    var level: Int = 1
    var firstItem: Boolean = false

    /** The task's name, which also keys when it was last done. */
    val task: String
        get() = title ?: ""

    /** What the task adds to the score. */
    val score: Any
        get() = weight

    /** The size as one text, e.g. "1.5GB". */
    val size: String
        get() = sizeText?.let { it.first + it.second } ?: ""

    override fun getLayoutId(): Int = R.layout.home_clean_item_layout

    fun performClick() {
        try {
            // Any exception from parsing or routing is caught and only printed, so a bad or
            // missing action leaves the tap with no effect.
            RouterManager.getInstance().build(Uri.parse(action)).navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
