package com.branelor.media.news.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import base.BaseViewModel
import com.branelor.media.news.data.NewsDataSourceFactory
import com.branelor.media.news.data.NewsMapper
import com.branelor.media.news.ui.model.NewsUI as NewsItem
import school.CurrentSchoolUseCase
import usecase.CurrentSectionUseCase
import javax.inject.Inject

class NewsViewModel @Inject constructor(
    private val newsDataSourceFactory: NewsDataSourceFactory,
    private val mapper: NewsMapper,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionUseCase
) : BaseViewModel() {

    val currentSchool = currentSchoolUseCase().asLiveData()
    val currentSection = currentSectionUseCase().asLiveData()

    private val selectedNews = MutableLiveData<NewsItem?>()
    val selectedNewsLiveData: LiveData<NewsItem?> = selectedNews

    val newsList = newsDataSourceFactory.loadedNews

    /** The factory of the list's paging sources: its organization filter and current source. */
    val newsSourceFactory: NewsDataSourceFactory
        get() = newsDataSourceFactory

    /**
     * Both the first load and later pages fetch 20 items. Without placeholders, the list grows
     * only as pages arrive.
     */
    val newsPagingFlow = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSize = 20,
        ), pagingSourceFactory = {
            newsDataSourceFactory.create()
        }
    ).flow.cachedIn(viewModelScope)

    fun selectNewsById(id: Long?) {
        // The search covers only newsList. If the list is unset or the id has no match, including
        // a null id, the selection becomes null.
        val articleFound = newsList.value?.find { id == it.id }
        selectedNews.postValue(articleFound)
    }

    /**
     * Reloads the list from its first page through a new paging source; with a [newsId], the
     * article with that id among those loaded is selected (its details open).
     */
    fun refresh(newsId: Long?) {
        newsDataSourceFactory.currentSource?.invalidate()
        if (newsId != null) {
            selectNewsById(newsId)
        }
    }
}
