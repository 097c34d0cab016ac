package com.branelor.media.news.data

import com.branelor.media.news.provider.repository.remote.api.NewsApi
import com.branelor.media.news.ui.model.NewsUI
import feedpaging.PageNumberSource
import retrofit2.HttpException
import usecase.CurrentSectionUseCase
import usecase.currentSectionId

/** Builds the paging sources of the selected section's news articles. */
class NewsDataSourceFactory(
    private val api: NewsApi,
    private val currentSectionUseCase: CurrentSectionUseCase,
    private val mapper: NewsMapper,
) {
    fun create(): PageNumberSource<NewsUI> = PageNumberSource { page, perPage ->
        val response = api.getNewsArticles(currentSectionUseCase.currentSectionId(), page, perPage)
        val body = response.body()
        if (!response.isSuccessful || body == null) throw HttpException(response)
        body.articles.orEmpty().map(mapper::map) to body.meta?.nextPage
    }
}
