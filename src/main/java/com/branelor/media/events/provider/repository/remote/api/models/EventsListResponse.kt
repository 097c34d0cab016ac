/*
 * Holds the events list response as Gson reads it, and either part is null when its key is absent.
 */
package com.branelor.media.events.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

@Keep
data class EventsListResponse(
  @field:SerializedName("events")
  val events: List<EventDTO>? = null,
  @field:SerializedName("meta")
  val meta: MetaResponse? = null,
)
