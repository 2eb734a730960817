package unnamed

import android.net.Uri

/**
 * A tool on home's grids: its name, a line about it, its icon, a tag, its kind and the page it opens.
 */
class HomeToolItem(
    val title: String,
    val desc: CharSequence,
    val iconRes: Int,
    val tag: String,
    val type: Int,
    val url: Uri
)
