package com.branelor.badges.remote.models

import com.google.gson.annotations.SerializedName

/** One class's badge counts as the badges JSON carries them. */
data class BadgeDTO(
    @SerializedName("classwork") val classwork: Int = 0,
    @SerializedName("messages") val messages: Int = 0,
    @SerializedName("stream") val stream: Int = 0,
)
