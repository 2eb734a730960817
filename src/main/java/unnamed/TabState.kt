/*
 * Immutable value record for one tab; equality compares all four fields.
 */
package unnamed

data class TabState(
    val normalIc: Int,
    val selectIc: Int,
    val name: String,
    val isOpen: Boolean
)
