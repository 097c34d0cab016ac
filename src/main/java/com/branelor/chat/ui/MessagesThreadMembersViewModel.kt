package com.branelor.chat.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.thread.ThreadMappers
import base.BaseViewModel
import chatdata.ChatDtoMappers.fullName
import com.branelor.chat.provider.repository.remote.models.ChatParticipantDTO
import domain.ward.WardDataSource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.DataRepository

/**
 * The members of a thread, for the thread's members screen: everyone in it except the signed-in
 * user, staff first, then guardians, then students, each group by name.
 */
class MessagesThreadMembersViewModel(
    val repository: DataRepository,
    val threadMappers: ThreadMappers,
    val currentUserUseCase: WardDataSource,
) : BaseViewModel() {

    val mutableMembers: MutableLiveData<List<ChatParticipantDTO>> = MutableLiveData()
    val members: LiveData<List<ChatParticipantDTO>> = mutableMembers

    /** Loads the members of [threadId], leaving out [currentUserId]; a failed load keeps the list. */
    fun loadMembers(threadId: String, currentUserId: String) {
        viewModelScope.launch {
            val participants = withContext(repository.dispatchers.io) {
                runCatching { repository.api.getThread(threadId).participants.orEmpty() }.getOrNull()
            } ?: return@launch
            mutableMembers.value = participants
                .sortedWith(compareBy({ roleOrder(it.participantType) }, { it.fullName().lowercase() }))
                .filter { it.userId != currentUserId }
        }
    }

    private fun roleOrder(participantType: String?): Int = when (participantType) {
        "PARTICIPANT_TYPE_STAFF", "staff" -> 0
        "PARTICIPANT_TYPE_GUARDIAN" -> 1
        else -> 2
    }
}
