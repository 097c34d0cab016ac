package com.branelor.media.events.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The days (yyyy-MM-dd) on which a section has events. */
@Keep
data class EventDatesResponse(
    @field:SerializedName("dates")
    val dates: List<String>? = null,
)
