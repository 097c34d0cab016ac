/*
 * Describes a push notification's payload as a data class that Gson fills from snake_case JSON
 * keys, nested in an otherwise empty class.
 */
package com.branelor.app.main.activity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as SerializedField

class PushNotificationMapper {

    @Keep
    data class Content(
        @SerializedField("class_id") val classId: String?,
        @SerializedField("parent_type") val parentType: String?,
        @SerializedField("chat_thread_id") val threadId: String?,
        @SerializedField("resource_id") val resourceId: String?,
        @SerializedField("stream_id") val streamId: String?,
        @SerializedField("wards_ids") val wards: List<String>?,
    )
}
