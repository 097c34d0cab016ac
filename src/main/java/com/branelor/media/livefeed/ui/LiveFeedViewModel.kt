/*
 * Drives the paged live feed list: a Pager draws paging sources from the factory and caches pages
 * in viewModelScope, while each loaded page updates loadedPosts and publishes them through
 * _feedList. selectFeed searches only that published list; refreshFeeds invalidates the current
 * source so the Pager reloads from a new one.
 */
package com.branelor.media.livefeed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import base.BaseViewModel
import core.LiveFeedMapperProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.LiveFeedDataSourceFactory
import feedpaging.PageNumberSource
import javax.inject.Inject
import model.LiveFeed
import school.CurrentSchoolUseCase
import usecase.CurrentSectionUseCase

@HiltViewModel
class LiveFeedViewModel @Inject constructor(
    private val liveFeedDataSourceFactory: LiveFeedDataSourceFactory,
    private val mapper: LiveFeedMapperProvider,
    currentSchoolUseCase: CurrentSchoolUseCase,
    private val currentSectionUseCase: CurrentSectionUseCase,
) : BaseViewModel() {

    val currentSchool = currentSchoolUseCase().asLiveData()

    val currentSection = currentSectionUseCase().asLiveData()

    private val _liveFeeds = MutableLiveData<PagingData<LiveFeed>>()
    val liveFeeds: LiveData<PagingData<LiveFeed>> = _liveFeeds

    private val _selectedFeed = MutableLiveData<LiveFeed?>()
    val selectedFeed: LiveData<LiveFeed?> = _selectedFeed

    private val _feedList = MutableLiveData<List<LiveFeed>>()

    /** The posts loaded so far, the ones a selection is looked up in. */
    private var loadedPosts: List<LiveFeed> = emptyList()

    /** Builds the list's paging sources; every loaded page updates the posts a selection finds. */
    val pagingSourceFactory = LiveFeedPagingSourceFactory(liveFeedDataSourceFactory, mapper) { page, posts ->
        synchronized(this) {
            // The first page replaces the list and later pages append: 20 posts then 20 more give
            // 40, and a reload of the first page drops back to 20.
            loadedPosts = if (page == PageNumberSource.FIRST_PAGE) posts else loadedPosts + posts
            // postValue works off the main thread but delivers later, so selectFeed just after a
            // load may still search the older list.
            _feedList.postValue(loadedPosts)
        }
    }

    /**
     * Placeholders are off, so the list holds only posts already loaded.
     */
    val pagingFlow = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSize = 20,
        ),
        pagingSourceFactory = {
            pagingSourceFactory.create()
        }
    ).flow.cachedIn(viewModelScope)

    fun selectFeed(feedId: Long?) {
        // An id not among the posts, or no list yet, selects null; setValue needs the main thread.
        _selectedFeed.value = _feedList.value?.find { it.id == feedId }
    }

    /** Sets the posts a selection is looked up in. */
    fun setFeeds(feeds: List<LiveFeed>) {
        synchronized(this) { loadedPosts = feeds }
        _feedList.value = feeds
    }

    /** Reloads the list from its first page through a new paging source. */
    fun refreshFeeds() {
        pagingSourceFactory.pagingSource?.invalidate()
    }
}
