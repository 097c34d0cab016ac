/*
 * Adapts a class selection to the Resource<Room> shape that the class screens read.
 */
package classes

import app.core.Resource
import app.rooms.model.Room
import app.rooms.model.RoomSettings
import models.ClassSelection

/**
 * The selected class: the selection as loaded ([item]) and the class as its screens show it
 * ([data]). Before a class is selected both stand for an empty selection.
 */
class CurrentClass(val item: ClassSelection) : Resource<Room>() {
    /**
     * Copies the selection's id, name and translation flag into a Room; the empty selection gives
     * a Room with id "".
     */
    override val data: Room = Room(item.classId, item.name, RoomSettings(item.translationEnabled))

    /** The selection as loaded; the same as [item]. */
    val value: ClassSelection get() = item
}
