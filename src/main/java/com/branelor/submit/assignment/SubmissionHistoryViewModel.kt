/*
 * Backs the submission history screen. It reads navigation arguments from the SavedStateHandle,
 * seeds the submission and due-date LiveData from them, and starts loadSubmissionHistory on the IO
 * dispatcher when created. The list is published as a read-only StateFlow over a private mutable
 * one. The getters below give other names to these same objects.
 */
package com.branelor.submit.assignment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import K9.SubmissionHistoryUI
import mapper.AssignmentSubmissionMapper
import submission.history.SubmissionHistoryFragmentArgs
import submission.history.loadSubmissionHistory
import usecase.GetSubmissionHistoryUseCase

@HiltViewModel
class SubmissionHistoryViewModel @Inject constructor(
    val getSubmissionHistoryUseCase: GetSubmissionHistoryUseCase,
    val assignmentSubmissionMapper: AssignmentSubmissionMapper,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    val submissionLiveData = MutableLiveData<SubmissionUI>()
    val dueDateLiveData = MutableLiveData<String>()

    val assignment = MutableLiveData(AssignmentUI())
    /**
     * The flow starts with an empty list, so collectors receive an empty list until the history is
     * loaded.
     */
    private val _refreshList = MutableStateFlow(listOf<SubmissionHistoryUI>())
    val refreshList: StateFlow<List<SubmissionHistoryUI>> = _refreshList
    val args = SubmissionHistoryFragmentArgs.fromSavedStateHandle(savedStateHandle)

    // The history's loader and rows name the same state: the arguments as the request, the list
    // as the history, the submission and its due date.
    val submissionRequest get() = args
    internal val _submissionHistory get() = _refreshList
    val submissionHistory get() = refreshList
    val submission get() = submissionLiveData
    val assignmentDueDate get() = dueDateLiveData

    init {
        submissionLiveData.value = args.submission
        dueDateLiveData.value = args.assignmentDueDate
        // Dispatchers.IO keeps the load off the main thread, and the LiveData values above are set
        // synchronously before it starts.
        viewModelScope.launch(Dispatchers.IO) {
            loadSubmissionHistory()
        }
    }
}
