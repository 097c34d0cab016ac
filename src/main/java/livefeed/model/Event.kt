package livefeed.model

import androidx.annotation.Keep
import java.io.Serializable
import java.time.ZonedDateTime

/** A calendar event of a media section (events, dining, home), times in the school's zone. */
@Keep
data class Event(
    val id: Long = 0L,
    val title: String = "",
    val startTime: ZonedDateTime? = null,
    val endTime: ZonedDateTime? = null,
    val venue: String = "",
    val description: String = "",
    val allDay: Boolean = false,
    val latitude: String = "",
    val longitude: String = "",
) : Serializable
