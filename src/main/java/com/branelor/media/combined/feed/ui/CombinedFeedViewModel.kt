/*
 * Supplies the combined feed as paged data, the current school as LiveData, and the selected item.
 * Each page source comes fresh from CombinedFeedDataSourceFactory. selectItem writes the chosen id
 * back to that factory and invalidates its posts source, so the feed reloads with the new
 * selection.
 */
package com.branelor.media.combined.feed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import base.BaseViewModel
import base.Mapper
import events.NewsEvent
import usecases.GetNotificationGroupsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import factories.CombinedFeedDataSourceFactory
import javax.inject.Inject
import model.FeedItem
import schoolapp.SchoolAppRepository
import school.CurrentSchoolUseCase

@HiltViewModel
class CombinedFeedViewModel @Inject constructor(
    private val combinedFeedDataSourceFactory: CombinedFeedDataSourceFactory,
    private val schoolAppRepository: SchoolAppRepository,
    private val mapper: Mapper,
    currentSchoolUseCase: CurrentSchoolUseCase,
    private val getNotificationGroupsUseCase: GetNotificationGroupsUseCase,
    private val combinedFeedUIMapper: Mapper
) : BaseViewModel() {

    private val schoolAppFlow = schoolAppRepository.observeSchoolApp()

    val currentSchool = currentSchoolUseCase.asFlow().asLiveData()
    val selectedItem = MutableLiveData<FeedItem?>()
    private val mutableFeedItems = MutableLiveData<List<FeedItem>>()
    val feedItems: LiveData<List<FeedItem>> = mutableFeedItems

    /**
     * Loads 20 items per page, including the first load, without placeholders. The lambda builds a
     * new source whenever the previous one is invalidated, and cachedIn keeps loaded pages across
     * re-collection for the view model's lifetime.
     */
    val pagingData = Pager(
        PagingConfig(
            pageSize = 20,
            initialLoadSize = 20,
            enablePlaceholders = false
        )
    ) {
        CombinedFeedPagingSource(
            combinedFeedDataSourceFactory.create(
                ioScope = viewModelScope,
                playerFragmentId = null
            )
        )
    }
        .flow
        .cachedIn(viewModelScope)

    /** An opened news article goes to the screen once, through [uiEvents], which shows its details. */
    fun onEvent(event: NewsEvent) {
        when (event) {
            is NewsEvent.NewsArticleOpened -> emit(event.article)
        }
    }

    fun selectItem(item: FeedItem?) {
        val currentItems = feedItems.value
        // The selection resolves to the item in feedItems with the same id, or to null when item
        // is null, feedItems is unset or nothing matches.
        this.selectedItem.value = currentItems?.firstOrNull { item != null && it.id == item.id }
        val itemID = this.selectedItem.value?.id
        // Only a changed id invalidates; selecting id 5 while the factory already holds 5 leaves
        // the feed untouched.
        if (itemID != combinedFeedDataSourceFactory.selectedItemId) {
            combinedFeedDataSourceFactory.selectedItemId = itemID
            combinedFeedDataSourceFactory.postsFeedSource?.invalidate()
        }
    }
}
