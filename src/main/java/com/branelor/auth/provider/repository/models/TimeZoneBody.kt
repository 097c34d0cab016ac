package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** Request body that sets a user's time zone: a JSON:API document holding one [TimeZoneData]. */
data class TimeZoneBody(
    @SerializedName("data") val data: TimeZoneData,
)

/** The resource being updated: its [type] ("users"), its [id] and the changed [attributes]. */
data class TimeZoneData(
    @SerializedName("type") val type: String,
    @SerializedName("id") val id: String,
    @SerializedName("attributes") val attributes: TimeZoneAttribute,
)

/** The changed attribute: the IANA time zone name, such as "America/Chicago". */
data class TimeZoneAttribute(
    @SerializedName("time_zone") val timeZone: String,
)
