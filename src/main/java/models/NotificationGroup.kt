package models

/**
 * A notification group the device can subscribe to, listed under its school: [id] and [name] of
 * the group and the [schoolId] of the school it belongs to. A school's header entry in the list
 * is built with the school's own name and id.
 */
data class NotificationGroup(
    val name: String,
    val id: Long,
    val schoolId: Long = 0L,
)
