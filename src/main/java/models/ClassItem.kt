package models

/** A row of the rooms menu's class selector: the class's [id], [name] and unread count. */
data class ClassItem(
    val id: String = "",
    val name: String = "",
    val badgeCount: Int = 0,
)
