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
import kotlinx.coroutines.launch

class RoomsFormsDetailsViewModel @Inject constructor(
    private val getSeenAtUseCase: GetSeenAtUseCase,
    private val getFormElementUseCase: GetFormElementUseCase,
    private val submitFormAnswersUseCase: SubmitFormAnswersUseCase,
    private val mapper: DispatcherProvider
) : BaseViewModel() {
    /**
     * Must be assigned before any use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedForm: FormItemUI
    private val _answers: MutableStateFlow<List<FormObjectUI>> = MutableStateFlow(emptyList())
    /**
     * Starts as an empty list, so collectors see an empty form before anything loads.
     */
    val answers: StateFlow<List<FormObjectUI>> = _answers
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    private val _pageState = MutableLiveData<Status>()
    val pageState: LiveData<Status> = _pageState
    private val _events = MutableSharedFlow<FormEvent>()
    /**
     * A SharedFlow with no replay: events emitted while nobody collects are dropped.
     */
    val events: SharedFlow<FormEvent> = _events
    private val cache = ArrayMap<String, Result>()
    /**
     * Empty string means no answer is pending.
     */
    private var pendingAnswerId: String = ""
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

    private suspend fun fetchElement(answerId: String) {
        setLoading(true)
        _pageState.value = Status.Loading
        val formId = selectedForm.id
        val result = cache[formId] ?: kotlinx.coroutines.withContext(mapper.io) {
            if (selectedForm.seenAt.isEmpty()) getSeenAtUseCase(formId)
            getFormElementUseCase(formId)
        }
        when (result) {
            is Result.Success -> {
                cache[formId] = result
                result.elements.forEach { element ->
                    elementsById[element.id] = element
                    element.answer?.let { answerCache[it.elementId] = it }
                }
                pendingAnswerId = answerId
                _answers.value = result.elements
                _pageState.value = Status.Success
            }
            is Result.Error -> {
                _pageState.value = Status.Error(result.message)
                _events.emit(FormEvent.Error(result.message))
            }
        }
        setLoading(false)
    }

    private suspend fun sendAnswer(answer: ResponseAnswer) {
        answerCache[answer.elementId] = answer
        elementsById[answer.elementId]?.let { elementsById[answer.elementId] = it.copy(answer = answer) }
        pendingAnswerId = answer.elementId
        setLoading(true)
        val formId = selectedForm.id
        val result = kotlinx.coroutines.withContext(mapper.io) {
            submitFormAnswersUseCase(formId, answerCache.values.toList())
        }
        when (result) {
            is Result.Success -> {
                cache[formId] = result
                pendingAnswerId = ""
                _answers.value = result.elements
                _events.emit(FormEvent.Submitted)
            }
            is Result.Error -> _events.emit(FormEvent.Error(result.message))
        }
        setLoading(false)
    }
}
