package model

import java.time.ZonedDateTime

/** An event on a section's home screen; the dates are null when the API sent none it could read. */
data class HomeEvent(
    val id: Long,
    val title: String,
    val venue: String,
    val allDay: Boolean,
    val startAt: ZonedDateTime?,
    val endAt: ZonedDateTime?,
    val customSectionId: Long,
)
