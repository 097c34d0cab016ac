package com.branelor.badges.remote.models

import com.google.gson.annotations.SerializedName

/** The counts inside a badges subscription update; a count the update leaves out is null. */
data class SubscriptionBadges(
    @SerializedName("classwork") val classwork: Int? = null,
    @SerializedName("messages") val messages: Int? = null,
    @SerializedName("stream") val stream: Int? = null,
)
