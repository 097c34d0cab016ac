/*
 * loadAnnouncement runs the use case off the main thread and publishes its outcome through four
 * LiveData: the announcement, its body, a loading flag and an error flag.
 */
package com.branelor.rooms.streams.ui.announcements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.ResourceSuccess
import streams.GetAnnouncementUseCase
import streamsapi.StreamPostDTO

/** One announcement of a class's stream: its title, author and HTML body. */
class AnnouncementDetailViewModel(
    private val getAnnouncementUseCase: GetAnnouncementUseCase,
    private val dispatchers: DispatcherProvider,
) : BaseViewModel() {

    private val mutableAnnouncement = MutableLiveData<StreamPostDTO?>()

    /** The announcement; null until loaded. */
    val announcement: LiveData<StreamPostDTO?> = mutableAnnouncement

    private val mutableBody = MutableLiveData<String>()

    /** The announcement's HTML body, once loaded. */
    val body: LiveData<String> = mutableBody

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableError = MutableLiveData(false)
    val error: LiveData<Boolean> = mutableError

    fun loadAnnouncement(announcementId: String) {
        // viewModelScope runs on the main thread, so the .value writes are allowed there; only the
        // use case moves to dispatchers.io, and the load is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            mutableLoading.value = true
            val result = withContext(dispatchers.io) { getAnnouncementUseCase(announcementId) }
            mutableLoading.value = false
            if (result is ResourceSuccess) {
                mutableAnnouncement.value = result.data
                // A null body becomes an empty string, so body always holds a String.
                mutableBody.value = result.data.body.orEmpty()
                mutableError.value = false
            } else {
                // On failure, the previous announcement and body stay as they were.
                mutableError.value = true
            }
        }
    }
}
