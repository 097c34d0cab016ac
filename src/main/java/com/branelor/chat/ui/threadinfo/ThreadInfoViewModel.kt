/*
 * Holds the state behind the thread-info screen and turns its ThreadInfoEvents into coroutine
 * work. A LiveData paged list is built once from ThreadInfoDataSourceFactory when the view model
 * is created, and the fragment observes it. handleAction launches ThreadInfoLoader,
 * ThreadInfoRefresher or ThreadInfoTranslationSync in viewModelScope. Each is handed this view
 * model and, where the event carries data, the event too.
 */
package com.branelor.chat.ui.threadinfo

import androidx.paging.PagedList.Config.Builder as S1_2
import androidx.paging.LivePagedListBuilder
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.w0_2
import chatdata.ChatDataMapper
import base.BaseViewModelImpl as BaseViewModel
import core.pagingConfig
import datasource.ThreadInfoDataSourceFactory
import flags.FlagManager
import info.PagingActions
import info.PagingStateSelectors
import app.chat.threadinfo.ThreadInfoEvent
import app.chat.threadinfo.ThreadInfoLoader
import app.chat.threadinfo.ThreadInfoRefresher
import app.chat.threadinfo.ThreadInfoState
import app.chat.threadinfo.ThreadInfoTranslationSync
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import resource.ResourceState
import uimapping.ThreadUiMapper
import usecases.GetChatThreadUseCase
import usecases.SetChatTranslationUseCase
import user.GetCurrentUserUseCase

class ThreadInfoViewModel @Inject constructor(
    val recipientMapper: ChatDataMapper,
    val uiMapper: ThreadUiMapper,
    val getChatThreadUseCase: GetChatThreadUseCase,
    val setChatTranslationUseCase: SetChatTranslationUseCase,
    val datasourceFactory: ThreadInfoDataSourceFactory,
    flagManager: FlagManager,
    val currentUserProvider: GetCurrentUserUseCase
) : BaseViewModel<ThreadInfoState, ThreadInfoEvent>() {

    /**
     * Property initializers and init blocks run in declaration order, so the list is built before
     * init reads sourceLiveData from the same factory.
     */
    val pagedList = LivePagedListBuilder(datasourceFactory, pagingConfig(S1_2())).build()

    init {
        // The paging states and actions are built next to the paged list, but only the list is exposed
        val sourceLiveData = datasourceFactory.sourceLiveData
        val resourceState = w0_2.c(sourceLiveData, PagingStateSelectors.resourceState)
        val refreshState = w0_2.c(sourceLiveData, PagingStateSelectors.refreshState)
        val refresh = PagingActions(this, 0)
        val retry = PagingActions(this, 1)
        val clearCoroutineJobs = PagingActions(this, 2)
        val refreshStateFlow = MutableStateFlow(ResourceState(Any()))
    }


    /**
     * The starting state has its first four fields null and its last one true.
     */
    override fun createInitialState() = ThreadInfoState(null, null, null, null, true)

    /**
     * Each case launches a separate coroutine and returns at once, so two quick ScreenLoaded
     * events run two loaders side by side. All of them are cancelled when viewModelScope ends with
     * the view model.
     */
    override fun handleAction(action: ThreadInfoEvent) {
        // Any event not matched below, such as ExportBtnClicked, takes the empty else branch and
        // starts nothing.
        when (action) {
            is ThreadInfoEvent.ScreenLoaded -> viewModelScope.launch { ThreadInfoLoader(this@ThreadInfoViewModel, action).invoke() }

            // BackBtnClick is compared as a single value, while ScreenLoaded and
            // TranslationCheckedEvent are matched by type with is, because they carry data.
            ThreadInfoEvent.BackBtnClick -> viewModelScope.launch { ThreadInfoRefresher(this@ThreadInfoViewModel).invoke() }

            is ThreadInfoEvent.TranslationCheckedEvent -> viewModelScope.launch(
                block = { ThreadInfoTranslationSync(this@ThreadInfoViewModel, action).invoke() }
            )

            else -> {}
        }
    }

}
