package model

import androidx.annotation.Keep

/** A notification of a media section, as the notifications list shows it. */
@Keep
data class NotificationItem(
    val id: Long = 0L,
    val title: String = "",
    val body: String = "",
    val createdAt: String = "",
)
