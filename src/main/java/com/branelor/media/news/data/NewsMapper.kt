/*
 * Converts API news article DTOs into the NewsUI model the screens use, field by field.
 */
package com.branelor.media.news.data

import com.branelor.media.news.provider.repository.remote.api.models.NewsArticleDTO
import com.branelor.media.news.ui.model.NewsUI

/** Maps the server's news articles to the list's items; missing fields become empty. */
class NewsMapper {
    /**
     * A missing id becomes 0, so several id-less articles share id 0. Every null string and a null
     * gallery list become empty.
     */
    fun map(dto: NewsArticleDTO): NewsUI = NewsUI(
        id = dto.id ?: 0L,
        title = dto.title.orEmpty(),
        content = dto.content.orEmpty(),
        contentText = dto.contentText.orEmpty(),
        timeAgo = dto.timeAgo.orEmpty(),
        author = dto.author.orEmpty(),
        authorAvatar = dto.authorAvatar.orEmpty(),
        coverImage = dto.coverImage.orEmpty(),
        link = dto.link.orEmpty(),
        galleryImages = dto.galleryImages.orEmpty(),
    )
}
