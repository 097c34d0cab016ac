/*
 * Holds an id, content, feedback, version, two timestamps and an attachment list as one Parcelable
 * value; every field has a default, so ContentUI() gives an empty instance.
 */
package com.branelor.submit.assignment

import android.os.Parcelable
import androidx.annotation.Keep
import com.branelor.attachments.provider.domain.Attachment
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ContentUI(
    val id: String = "",
    val content: String = "",
    val feedback: String = "",
    val version: String = "",
    val createdAt: String = "",
    val turnedAt: String = "",
    val attachments:List<Attachment> = listOf()
) : Parcelable
