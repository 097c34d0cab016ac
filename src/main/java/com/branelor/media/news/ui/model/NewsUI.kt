package com.branelor.media.news.ui.model

import android.text.TextUtils
import androidx.annotation.Keep
import feeds.FeedType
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
     * The news article that a combined feed post shows: its [summary] is the article's text and
     * its image, when it has one, its only gallery image; the post's [source] and [tags] and the
     * image's description are not part of the article.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        id: Long,
        summary: String,
        title: String,
        link: String,
        source: FeedType,
        imageDescription: String,
        imageUrl: String,
        publishedAt: String,
        author: String,
        tags: List<String>,
    ) : this(
        id = id,
        title = title,
        contentText = summary,
        timeAgo = publishedAt,
        author = author,
        coverImage = imageUrl,
        link = link,
        galleryImages = listOf(imageUrl).filter { it.isNotBlank() },
    )

    /**
     * The article as HTML for the details' web view: its content, or, when it has none, its plain
     * text escaped with its line breaks kept; empty when it has neither.
     */
    val parsedContent: String
        get() = content.ifBlank { TextUtils.htmlEncode(contentText).replace("\n", "<br>") }
}
