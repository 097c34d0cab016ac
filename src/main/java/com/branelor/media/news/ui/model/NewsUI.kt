package com.branelor.media.news.ui.model

import androidx.annotation.Keep
import java.io.Serializable

/** A news article as the news list and its details dialog show it. */
@Keep
data class NewsUI(
    val id: Long = 0L,
    val title: String = "",
    val content: String = "",
    val contentText: String = "",
    val timeAgo: String = "",
    val author: String = "",
    val authorAvatar: String = "",
    val coverImage: String = "",
    val link: String = "",
    val galleryImages: List<String> = emptyList(),
) : Serializable
