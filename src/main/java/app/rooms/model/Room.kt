package app.rooms.model

/** A class (room) as its screens show it: its [id], [name] and [settings]. */
data class Room(
    val id: String,
    val name: String = "",
    val settings: RoomSettings = RoomSettings(),
)

/** A class's settings: whether its posts may be translated. */
data class RoomSettings(
    val translationEnabled: Boolean = false,
)
