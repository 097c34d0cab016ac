/*
 * Holds one event as Gson reads it from JSON. Every field is nullable and defaults to null, so a
 * missing key leaves null. Times and coordinates stay unparsed strings.
 */
package com.branelor.media.events.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its fields from being removed or renamed by shrinking.
 */
@Keep
data class EventDTO(
  @field:SerializedName("id")
  val id: Long? = null,
  @field:SerializedName("title")
  val title: String? = null,
  @field:SerializedName("venue")
  val venue: String? = null,
  @field:SerializedName("description")
  val description: String? = null,
  @field:SerializedName("all_day")
  val allDay: Boolean? = null,
  @field:SerializedName("start_at")
  val startAt: String? = null,
  @field:SerializedName("end_at")
  val endAt: String? = null,
  @field:SerializedName("latitude")
  val latitude: String? = null,
  @field:SerializedName("longitude")
  val longitude: String? = null,
)
