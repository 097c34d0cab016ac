/*
 * Response wrapper holding a list of article objects and a meta object, either of which is null
 * when absent.
 */
package com.branelor.media.news.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

@Keep
data class NewsArticlesResponse(
    @SerializedName("articles") val articles: List<NewsArticleDTO>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null,
)
