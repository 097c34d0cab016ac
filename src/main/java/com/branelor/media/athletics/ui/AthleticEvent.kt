package com.branelor.media.athletics.ui

import androidx.annotation.Keep
import java.io.Serializable
import java.time.ZonedDateTime

/** A game or meet of the athletics calendar. */
@Keep
data class AthleticEvent(
    val id: Long = 0L,
    val title: String = "",
    val venue: String = "",
    val description: String = "",
    val allDay: Boolean = false,
    val startTime: ZonedDateTime? = null,
    val endTime: ZonedDateTime? = null,
) : Serializable
