package models

/** A class (room) the user can open: its [classId], [name] and unread count ([badgeCount]). */
data class ClassSelection(
    val classId: String,
    val name: String = "",
    val badgeCount: Int = 0,
)
