/*
 * Pairs a post id with its stream type, with id() as a plain accessor for the id.
 */
package model

import models.StreamType

/** A post of a class's stream as the stream screen reports a change to it: its id and kind. */
data class StreamUi(val streamId: String, val type: StreamType) {
    fun id(): String = streamId
}
