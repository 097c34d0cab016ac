/*
 * Gson data model that reads a subscription group's name from the JSON "name" field.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionGroupDTO(@SerializedName("name") val name: String)
