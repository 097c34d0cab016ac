/*
 * Loads one thread and publishes it as LiveData for the info screen; thread stays empty until
 * loadThread runs and finishes.
 */
package com.branelor.chat.ui.messageinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.thread.ThreadMappers
import base.BaseViewModel
import chatdata.ChatDtoMappers.toThreadUI
import com.branelor.chat.ui.models.ThreadUI
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.DataRepository

/** The details of one thread (its title, members and translation setting) for the message info screen. */
class MessagesThreadDetailsViewModel(
    private val repository: DataRepository,
    @Suppress("unused") private val threadMappers: ThreadMappers,
) : BaseViewModel() {

    private val mutableThread = MutableLiveData<ThreadUI?>()
    val thread: LiveData<ThreadUI?> = mutableThread

    /** Loads the thread [threadId] as [userId] sees it; a failed load leaves null. */
    fun loadThread(threadId: String, userId: String) {
        viewModelScope.launch {
            mutableThread.value = withContext(repository.dispatchers.io) {
                // The request and the mapping both run on the io dispatcher. Any exception in
                // either gives null. Each call starts its own coroutine, so when calls overlap,
                // the one that finishes last sets the value.
                runCatching { repository.api.getThread(threadId).toThreadUI(userId) }.getOrNull()
            }
        }
    }
}
