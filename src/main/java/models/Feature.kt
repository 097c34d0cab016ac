package models

/**
 * One entry of the rooms menu: a class or one of its sections ([name]), the background drawable
 * of its check box, whether it is the one shown, and its unread count.
 */
data class Feature(
    val id: String = "",
    val name: String = "",
    val backgroundRes: Int = 0,
    val isChecked: Boolean = false,
    val badgeCount: Int = 0,
)
