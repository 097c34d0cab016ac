package models

/**
 * A class (room) the user can open: its [classId], [name], unread count ([badgeCount]) and whether
 * its posts may be translated ([translationEnabled]).
 */
data class ClassSelection(
    val classId: String = "",
    val name: String = "",
    val badgeCount: Int = 0,
    val translationEnabled: Boolean = false,
) {
    /** The class's name as the menus show it; the same as [name]. */
    val className: String get() = name

    /** The class's id; the same as [classId]. */
    val id: String get() = classId

    /** The class as the rooms service names it, for the calls that take its room-class id. */
    val roomClass: RoomClass get() = RoomClass(classId)
}

/** A class under its rooms-service id ([room_class_id]). */
@Suppress("PropertyName")
data class RoomClass(val room_class_id: String)
