package com.branelor.media.news.ui.model

import android.text.TextUtils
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
) : Serializable {

    /**
     * The article as HTML for the details' web view: its content, or, when it has none, its plain
     * text escaped with its line breaks kept; empty when it has neither.
     */
    val parsedContent: String
        get() = content.ifBlank { TextUtils.htmlEncode(contentText).replace("\n", "<br>") }
}
