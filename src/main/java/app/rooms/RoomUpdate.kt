/*
 * A pushed change to one class, naming the screen that needs new content.
 */
package app.rooms

/** A change pushed for the class [roomId]: which of its screens ([type]) has new content. */
data class RoomUpdate(
    val roomId: String,
    val type: RoomUpdateType,
)

/** The class screen a [RoomUpdate] is about. */
enum class RoomUpdateType {
    STREAM,
    CLASSWORK,
}
