/*
 * Supplies the paged attachment list for a chat thread and reloads it on request. pagedList is
 * built from the data source factory with the paging config from DimensionUtils.buildConfig.
 * loadAttachment points the factory at a thread before invalidating its current data source.
 */
package com.branelor.chat.ui.attachments

import androidx.lifecycle.LiveData
import androidx.lifecycle.w0_2
import chatdata.MessagesThreadDataSourceFactory
import chatui.ListingAction
import chatui.StateSelector
import base.BaseViewModel
import utils.DimensionUtils
import events.RefreshEvent
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.paging.PagedList.Config.Builder as PagedConfigBuilder
import androidx.paging.LivePagedListBuilder as PagedListLiveDataBuilder

class MessagesThreadAttachmentsViewModel(
    private val datasourceFactory: MessagesThreadDataSourceFactory
) : BaseViewModel() {

    val pagedList: LiveData<*> =
        PagedListLiveDataBuilder(datasourceFactory, DimensionUtils.buildConfig(PagedConfigBuilder())).build()

    init {
        // The remaining listing parts are built as well; only the paged list is exposed.
        val sourceLiveData = datasourceFactory.dataSourceLiveData
        val resourceState = w0_2.c(sourceLiveData, StateSelector.resourceState)
        val refreshState = w0_2.c(sourceLiveData, StateSelector.refreshState)
        val refresh = ListingAction(this, 0)
        val retry = ListingAction(this, 1)
        val clearCoroutineJobs = ListingAction(this, 2)
        val refreshStateFlow = MutableStateFlow(RefreshEvent(Any()))
    }

    fun loadAttachment(threadId: String) {
        // The id is written only when it differs, but the invalidation below runs on every call,
        // so passing the same thread id still triggers a reload.
        if (datasourceFactory.chatThreadId != threadId) {
            datasourceFactory.chatThreadId = threadId
        }
        // Invalidation makes the LiveData from LivePagedListBuilder request a new DataSource from
        // the factory, which by then holds the new thread id. When no data source exists yet, the
        // ?. call skips invalidation.
        datasourceFactory.dataSource?.invalidate()
    }
}
