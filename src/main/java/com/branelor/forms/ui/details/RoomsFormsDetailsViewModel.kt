/*
 * Holds the state of one opened form: its question list, a loading flag, the page status and
 * one-off events. fetchElement loads the elements once per form id, keeps each successful result
 * in cache and fills answerCache with answers already stored on the elements. sendAnswer records
 * an answer and swaps the edited element into answers, and submitAnswers sends every cached answer
 * for selectedForm. selectedForm must be set before any of these run.
 */
package com.branelor.forms.ui.details

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.DispatcherProvider
import com.branelor.forms.ui.models.FormItemUI
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoomsFormsDetailsViewModel @Inject constructor(
    private val getSeenAtUseCase: GetSeenAtUseCase,
    private val getFormElementUseCase: GetFormElementUseCase,
    private val submitFormAnswersUseCase: SubmitFormAnswersUseCase,
    private val mapper: DispatcherProvider
) : BaseViewModel() {
    /**
     * Set by the fragment before any load, seen marking or submit.
     */
    lateinit var selectedForm: FormItemUI
    private val _answers: MutableStateFlow<List<FormObjectUI>> = MutableStateFlow(emptyList())
    val answers: StateFlow<List<FormObjectUI>> = _answers
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    private val _pageState = MutableLiveData<Status>()
    val pageState: LiveData<Status> = _pageState
    /**
     * There is no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<FormEvent>()
    val events: SharedFlow<FormEvent> = _events
    /**
     * Keyed by form id and holding only successful results, so a failed load is fetched again next
     * time.
     */
    private val cache = ArrayMap<String, Result>()
    private var pendingAnswerId: String = ""
    /**
     * Keyed by element id: a later answer to the same question replaces the earlier one, so one
     * answer per question is submitted.
     */
    private val answerCache = HashMap<String, ResponseAnswer>()
    private val elementsById = HashMap<String, FormObjectUI>()
    fun loadFormElement(answerId: String) {
        viewModelScope.launch {
            fetchElement(answerId)
        }
    }

    fun submitAnswer(answer: ResponseAnswer) {
        viewModelScope.launch {
            sendAnswer(answer)
        }
    }
    fun setLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }

    /** Marks the form seen on the server (in [scope]) the first time the user opens it. */
    fun markSeen(scope: CoroutineScope, formId: String) {
        // The call runs only when seenAt is empty, on the io dispatcher within the given scope;
        // its result is not used.
        if (selectedForm.seenAt.isEmpty()) scope.launch(mapper.io) { getSeenAtUseCase(formId) }
    }

    /** Loads the opened form's questions with the user's answers. */
    suspend fun observeSeen() = fetchElement(pendingAnswerId)

    /** Sends the user's answers; [events] tells whether the server took them. */
    fun submitAnswers() {
        setLoading(true)
        viewModelScope.launch {
            _pageState.value = Status.Loading
            // HashMap values are not in question order, so the answers are sent in map order.
            val result = withContext(mapper.io) { submitFormAnswersUseCase(selectedForm.id, answerCache.values.toList()) }
            // Success is set even when result is an Error; the error reaches the UI only through
            // events.
            _pageState.value = Status.Success
            setLoading(false)
            _events.emit(if (result is Result.Error) FormEvent.Error(result.message) else FormEvent.Submitted)
        }
    }

    private suspend fun fetchElement(answerId: String) {
        setLoading(true)
        _pageState.value = Status.Loading
        val formId = selectedForm.id
        // On a second load of the same form, the stored result is used and no IO call is made.
        val result = cache[formId] ?: withContext(mapper.io) { getFormElementUseCase(formId) }
        if (result is Result.Success) {
            cache[formId] = result
            // Answers already on the elements are seeded here, so they are sent again along with
            // new ones.
            result.elements.forEach { element -> element.answer?.let { answerCache[it.elementId] = it } }
            pendingAnswerId = answerId
            _answers.value = result.elements
        }
        _pageState.value = Status.Success
        setLoading(false)
        if (result is Result.Error) _events.emit(FormEvent.Error(result.message))
    }

    /** Takes the user's answer to one question; it is sent with the others by [submitAnswers]. */
    private fun sendAnswer(answer: ResponseAnswer) {
        answerCache[answer.elementId] = answer
        // first throws NoSuchElementException if no loaded element has this id. For example,
        // answering "q2" replaces only the q2 entry.
        elementsById[answer.elementId] = _answers.value.first { it.id == answer.elementId }.copy(answer = answer)
        // map keeps the list's order and swaps in only the edited elements.
        _answers.value = _answers.value.map { elementsById[it.id] ?: it }
    }
}
