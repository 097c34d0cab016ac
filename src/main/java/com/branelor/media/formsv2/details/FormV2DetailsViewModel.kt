/*
 * Holds one form's state for its details screen. loadForm fetches the form on the io dispatcher,
 * maps each question by type, and publishes the result through detailsEmissions. submit flags
 * required questions left blank among those the screen passes in. When none are missing, it builds
 * one text per answered question, uploading device files first, sends them, and reports through
 * submitted and error. One-time screen actions go out on effects.
 */
package com.branelor.media.formsv2.details

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.forms.details.AnswerPosition
import app.forms.details.MainViewState
import app.forms.details.QuestionPosition
import app.state.SuccessState
import attachments.AttachmentItem
import base.BaseViewModel
import base.DispatcherProvider
import com.branelor.media.formsv2.details.models.QuestionUI
import formsv2.FormsV2Repository
import formsv2api.FormV2DetailsDto
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.FormDetailsUiModel
import model.FormQuestion
import model.FormQuestionUiModel
import models.DateTimeQuestion
import repository.AttachmentRepository
import resource.ResourceSuccess

/**
 * One form (v2): loads it with its questions, keeps the files given as answers (by question
 * position), flags the required questions left unanswered and sends the answers, a file kept on the
 * device being uploaded first (the answer names where it can be read).
 */
class FormV2DetailsViewModel(
    private val repository: FormsV2Repository,
    private val dispatchers: DispatcherProvider,
    private val attachmentRepository: AttachmentRepository,
) : BaseViewModel() {

    /** The files given as answers, by question position. */
    class Answers {
        /**
         * Keyed by position in the question list, not by question id.
         */
        val map: MutableMap<Int, List<AttachmentItem>> = HashMap()
    }

    val answers = Answers()

    /** How many files a question takes. */
    var maxAttachments = 5
        private set

    /**
     * Null until the first successful load; loadForm compares its id to skip reloads, and submit
     * needs its id.
     */
    private val details = MutableStateFlow<FormDetailsUiModel?>(null)

    /** The form with its questions; null until loaded. */
    val detailsEmissions: StateFlow<FormDetailsUiModel?> = details

    private val mutableSelectedItems = MutableLiveData<List<MainViewState>>(emptyList())

    /** The required questions flagged because they have no answer. */
    val selectedItems: LiveData<List<MainViewState>> = mutableSelectedItems

    /**
     * Eight buffered slots let tryEmit succeed while a collector is busy; with no collector at
     * all, effects are dropped rather than queued.
     */
    private val mutableEffects = MutableSharedFlow<Any>(extraBufferCapacity = 8)

    /** One-time asks to the screen: open the attachments sheet ([QuestionPosition]), refresh an answer ([AnswerPosition]). */
    val effects: SharedFlow<Any> = mutableEffects

    private val mutableError = MutableLiveData(false)

    /** Whether the last load or sending failed. */
    val error: LiveData<Boolean> = mutableError

    private val mutableSubmitted = MutableLiveData(false)

    /** Whether the answers were sent. */
    val submitted: LiveData<Boolean> = mutableSubmitted

    fun loadForm(formId: String) {
        // Skips reloading the form already shown, as when the view is recreated; a different id,
        // or a first load still under way, loads again.
        if (details.value?.id == formId) return
        viewModelScope.launch {
            // Only the repository call runs on the io dispatcher; the results are published back
            // in viewModelScope.
            val result = withContext(dispatchers.io) { repository.getForm(formId) }
            // Cleared on success and set on failure, so a retry that works hides an earlier error.
            mutableError.value = result !is ResourceSuccess
            if (result is ResourceSuccess) {
                // Set before details, so the limit is in place by the time the questions appear.
                maxAttachments = result.data.maxAttachments
                details.value = result.data.toUi()
            }
        }
    }

    /** Asks the screen to open the attachments sheet for the question at [position]. */
    fun showAttachments(position: Int) {
        // Does not suspend, so it can be called from a click; when the buffer is full the request
        // is lost.
        mutableEffects.tryEmit(QuestionPosition(position))
    }

    /** Asks the screen to show the answer of the question at [position] again (once the sheet has added a file). */
    suspend fun hideMenuEffect(position: Int) = mutableEffects.emit(AnswerPosition(position))

    /** Flags the required [questions] left unanswered; with none, sends the answers. */
    fun submit(questions: List<FormQuestion>) {
        // Before a form loads there is no id, and submit does nothing.
        val formId = details.value?.id ?: return
        // Indexes are positions in the passed list; for example, a blank required third question
        // gives MainViewState(q, 2).
        val missing = questions.mapIndexedNotNull { i, q -> if (q.required && !q.isAnswered) MainViewState(q, i) else null }
        // Always published, so an empty list clears flags left from an earlier attempt.
        mutableSelectedItems.value = missing
        if (missing.isNotEmpty()) return
        viewModelScope.launch {
            val result = withContext(dispatchers.io) {
                // Unanswered questions are left out, and duplicate ids keep the last answer.
                // Choice answers are the selected titles joined by ", ". File answers are URLs
                // joined the same way, uploading each file whose url is empty. If an upload yields
                // null, the whole block returns null and nothing is sent.
                val sent = questions.filter { it.isAnswered }.associate { it.id to (it.answerText() ?: return@withContext null) }
                repository.submitAnswers(formId, sent, null)
            }
            // A null result from a failed upload counts as not sent and raises the error.
            mutableSubmitted.value = result is ResourceSuccess
            mutableError.value = result !is ResourceSuccess
        }
    }

    /** The answer's text; null when one of its files could not be uploaded. */
    private suspend fun FormQuestion.answerText(): String? = when (this) {
        is QuestionUI.EmailQuestion -> text
        is QuestionUI.PhoneNumberQuestion -> text
        is QuestionUI.TextQuestion -> text
        is QuestionUI.DateTimeQuestion -> answer.orEmpty()
        is QuestionUI.ChoiceQuestion -> options.filter { it.selected }.joinToString(", ") { it.title }
        is QuestionUI.AttachmentsQuestion -> attachments.map { it.url.ifEmpty { upload(it) ?: return null } }.joinToString(", ")
        is DateTimeQuestion -> time.orEmpty()
        else -> ""
    }

    /** Uploads [file], kept on the device in the folder [AttachmentItem.id], to the forms folder; answers where it can be read. */
    private suspend fun upload(file: AttachmentItem): String? =
        (attachmentRepository.upload(FORMS_FOLDER, listOf(Uri.fromFile(File(file.id, file.fileName)))).last() as? SuccessState)?.data?.public_url

    /**
     * Missing title and color become empty strings, and missing questions an empty list.
     */
    private fun FormV2DetailsDto.toUi() = FormDetailsUiModel(
        id = id,
        title = title.orEmpty(),
        color = color.orEmpty(),
        iconUrl = iconUrl,
        questions = questions.orEmpty().map { q ->
            val title = q.title.orEmpty()
            // Any other type, including null, becomes a free-text question. For example,
            // "multiple" with options A and B on question q7 gives option ids "q7-0" and "q7-1"
            // with multiple set; "single" gives the same with multiple false.
            when (q.type) {
                "email" -> QuestionUI.EmailQuestion(q.id, title, q.maxLength, required = q.required)
                "phone" -> QuestionUI.PhoneNumberQuestion(q.id, title, q.maxLength, required = q.required)
                "time" -> DateTimeQuestion(q.id, title, q.required)
                "single", "multiple" -> QuestionUI.ChoiceQuestion(q.id, title, q.type == "multiple",
                    q.options.orEmpty().mapIndexed { i, option -> FormQuestionUiModel("${q.id}-$i", i, option) }, q.required)
                "attachments" -> QuestionUI.AttachmentsQuestion(q.id, title, required = q.required)
                else -> QuestionUI.TextQuestion(q.id, title, q.maxLength, required = q.required)
            }
        },
    )

    private companion object {
        /** The folder a form's files are uploaded to (the attachments sheet's origin). */
        const val FORMS_FOLDER = "forms_attachments"
    }
}
