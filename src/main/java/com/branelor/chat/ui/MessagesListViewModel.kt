package com.branelor.chat.ui

import app.analytics.Dispatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import base.BaseViewModel
import classes.ClassesRepository
import classmodels.ClassDetails
import com.branelor.chat.provider.repository.remote.models.MercurySubscriptionDisconnectCommand
import com.branelor.chat.ui.models.ThreadUI
import com.google.gson.Gson
import app.mappers.AppMappers
import events.MessageFlagRequestEvent
import flags.FlagManager
import viewmodel.ViewModelRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger
import repository.SyncRepository
import threadmodels.ThreadEvent
import tracking.AnalyticsTarget as AnalyticsDestination
import settings.ConfigRef
import domain.ward.WardDataSource

class MessagesListViewModel(
    val repository: SyncRepository,
    private val dataMapper: AppMappers,
    val mapper: ConfigRef,
    val classesRepository: ClassesRepository,
    flagManager: ViewModelRegistry,
    analytics: Dispatcher,
    getCurrentUserUseCase: WardDataSource,
    getCurrentWardUseCase: WardDataSource
) : BaseViewModel() {

    private val flagManager: FlagManager = flagManager

    val selectedClass: LiveData<ClassDetails> =
        classesRepository.selectedClass.map { it.data() }.filterNotNull().asLiveData()

    val currentUser = getCurrentUserUseCase.currentUser()

    val currentUserId: StateFlow<String> = combine(
        currentUser,
        getCurrentWardUseCase.currentWard(),
        classesRepository.selectedClass
    ) { user, ward, _ ->
        ward?.id ?: user?.id.orEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val unreadCount: StateFlow<Int> =
        repository.unreadCount.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /** The user's threads, each as its latest message, page by page. */
    val messages: kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<com.branelor.chat.ui.models.MessageUI>> =
        androidx.paging.Pager(androidx.paging.PagingConfig(pageSize = 20)) { repository.threads() }
            .flow
            .cachedIn(viewModelScope)

    init {
        val classId = classesRepository.selectedClass.value.data()?.classId.orEmpty()
        analytics.tracker.logEvent(
            "ViewMessagesSection", mapOf(
                "ClassId" to classId,
                "ProductSection" to "Rooms"
            ),
            AnalyticsDestination.DEFAULT
        )
    }

    override fun onCleared() {
        try {
            repository.subscriptions.map { (key, id) ->
                repository.sockets[key]?.send(
                    Gson().toJson(MercurySubscriptionDisconnectCommand(identifier = id))
                        .replace("\\\\n", "")
                )
                repository.sockets.remove(key)
            }
        } catch (e: Exception) {
            Logger.error("Error Ocurred : ${e.message}")
        }
        repository.scope.cancel()
    }

    fun openThread(item: ThreadEvent) {
        val threadId = item.id
        viewModelScope.launch(Dispatchers.IO) {
            repository.markThreadAsRead(threadId)
        }
        val threadUI = ThreadUI(
            item.id, item.participants, item.participantNames.joinToString(), item.lastMessage,
            item.timestamp,
            item.name, item.isRead, item.isMuted
        )
        emit(MessageFlagRequestEvent(threadUI))
    }

    /** Marks the thread [threadId] read, as opening it does. */
    suspend fun markThreadOpened(threadId: String) = repository.markThreadAsRead(threadId)

    /** A thread loaded for the list (one a notification named) opens, as a tapped one does. */
    fun postAction(action: app.chat.thread.ThreadLoaded) = emit(MessageFlagRequestEvent(action.thread))
}
