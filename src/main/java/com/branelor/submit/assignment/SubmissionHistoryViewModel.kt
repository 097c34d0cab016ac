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
import mapper.AssignmentSubmissionMapper
import submission.history.SubmissionHistoryFragmentArgs
import usecase.GetSubmissionHistoryUseCase

/**
 * Loads the submission history once per view model, keyed by the submission id from saved-state
 * args.
 */
@HiltViewModel
class SubmissionHistoryViewModel @Inject constructor(
    val getSubmissionHistoryUseCase: GetSubmissionHistoryUseCase,
    val assignmentSubmissionMapper: AssignmentSubmissionMapper,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    val submissionLiveData = MutableLiveData<SubmissionUI>()
    val dueDateLiveData = MutableLiveData<String>()

    val assignment = MutableLiveData(AssignmentUI())
    private val _refreshList = MutableStateFlow(listOf<ContentUI>())
    val refreshList: StateFlow<List<ContentUI>> = _refreshList
    val args = SubmissionHistoryFragmentArgs.fromSavedStateHandle(savedStateHandle)

    init {
        submissionLiveData.value = args.submission
        dueDateLiveData.value = args.assignmentDueDate
        // Fetch runs on the IO dispatcher; writing StateFlow.value from there is allowed, unlike
        // LiveData.setValue.
        viewModelScope.launch(Dispatchers.IO) {
            // A failing fetch leaves the list empty; it is not retried here.
            _refreshList.value = assignmentSubmissionMapper.map(getSubmissionHistoryUseCase(args.submission.id))
        }
    }
}
