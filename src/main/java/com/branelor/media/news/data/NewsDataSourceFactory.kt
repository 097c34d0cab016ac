/*
 * Each source it creates fetches one page of news for the currently selected section, optionally
 * filtered by organizationId. It maps the articles and republishes the running list of everything
 * loaded so far.
 */
package com.branelor.media.news.data

import androidx.lifecycle.MutableLiveData
import com.branelor.media.news.provider.repository.remote.api.NewsApi
import com.branelor.media.news.ui.model.NewsUI
import feedpaging.PageNumberSource
import retrofit2.HttpException
import usecase.CurrentSectionUseCase
import usecase.currentSectionId

/**
 * Builds the paging sources of the selected section's news articles, and keeps the articles loaded
 * so far in [loadedNews] (a first page starts it again, later pages add to it).
 */
class NewsDataSourceFactory(
    private val api: NewsApi,
    private val currentSectionUseCase: CurrentSectionUseCase,
    private val mapper: NewsMapper,
) {
    val loadedNews = MutableLiveData<List<NewsUI>>()

    private var loaded: List<NewsUI> = emptyList()

    var organizationId: Long? = null

    var currentSource: PageNumberSource<NewsUI>? = null
        private set

    fun create(): PageNumberSource<NewsUI> = PageNumberSource { page, perPage ->
        val response = api.getNewsArticles(currentSectionUseCase.currentSectionId(), page, perPage, organizationId)
        val body = response.body()
        // A failed status or a null body throws HttpException, and loadedNews is left unchanged
        // for that page.
        if (!response.isSuccessful || body == null) throw HttpException(response)
        val articles = body.articles.orEmpty().map(mapper::map)
        // The lock keeps overlapping page loads from losing appended articles; postValue works
        // from whatever thread the loader runs on.
        synchronized(this) {
            loaded = if (page == PageNumberSource.FIRST_PAGE) articles else loaded + articles
            loadedNews.postValue(loaded)
        }
        articles to body.meta?.nextPage
    }.also { currentSource = it }
}
