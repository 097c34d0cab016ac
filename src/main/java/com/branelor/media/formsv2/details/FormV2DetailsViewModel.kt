package com.branelor.media.formsv2.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.DispatcherProvider
import formsv2.FormsV2Repository
import formsv2api.FormV2DetailsDto
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.ResourceSuccess

/**
 * One form (v2): loads its questions, keeps the answers given so far (by question id) and sends
 * them, signed with the confirmed e-mail when the form asks for a signature.
 */
class FormV2DetailsViewModel(
    private val repository: FormsV2Repository,
    private val dispatchers: DispatcherProvider,
) : BaseViewModel() {

    private val mutableForm = MutableLiveData<FormV2DetailsDto?>()

    /** The form with its questions; null until loaded. */
    val form: LiveData<FormV2DetailsDto?> = mutableForm

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableError = MutableLiveData(false)

    /** Whether the last load or submission failed. */
    val error: LiveData<Boolean> = mutableError

    private val mutableSubmitted = MutableLiveData(false)

    /** Whether the answers were sent. */
    val submitted: LiveData<Boolean> = mutableSubmitted

    /** The answers given so far, by question id. */
    val answers = linkedMapOf<String, String>()

    /** The e-mail confirmed for signing, when the form asks for a signature. */
    var signatureEmail: String? = null

    fun loadForm(formId: String) {
        viewModelScope.launch {
            mutableLoading.value = true
            val result = withContext(dispatchers.io) { repository.getForm(formId) }
            mutableLoading.value = false
            if (result is ResourceSuccess) {
                mutableForm.value = result.data
                mutableError.value = false
            } else {
                mutableError.value = true
            }
        }
    }

    /** Sets the answer to question [questionId]; a blank answer removes it. */
    fun setAnswer(questionId: String, answer: String?) {
        if (answer.isNullOrBlank()) answers.remove(questionId) else answers[questionId] = answer
    }

    /** The required questions of the loaded form that have no answer yet. */
    fun missingAnswers(): List<String> =
        form.value?.questions.orEmpty().filter { it.required && answers[it.id].isNullOrBlank() }.map { it.id }

    /** Sends the answers of the loaded form. */
    fun submit() {
        val formId = form.value?.id ?: return
        viewModelScope.launch {
            mutableLoading.value = true
            val result = withContext(dispatchers.io) { repository.submitAnswers(formId, answers.toMap(), signatureEmail) }
            mutableLoading.value = false
            mutableSubmitted.value = result is ResourceSuccess
            mutableError.value = result !is ResourceSuccess
        }
    }
}
