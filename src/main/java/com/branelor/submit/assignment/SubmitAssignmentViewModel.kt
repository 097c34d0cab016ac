/*
 * Holds the state of the assignment submit screen: the loaded assignment, the typed comment, the
 * attachment list and the flags the screen observes. fetchAssignment loads the assignment and maps
 * it into mutableAssignmentUi, which submitAssignment and handIn later read for the submission.
 * The comment and attachments are compared with the last stored SubmissionDraft to decide whether
 * submitting is enabled, and handIn replaces that draft only after the use case returns
 * ResourceSuccess. Results reach the screen through LiveData flags, uploadState and the
 * MessageState flow from listenForState.
 */
package com.branelor.submit.assignment

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import assignment.SubmissionType
import submission.history.ViewSubmissionHistory as ViewSubmissionHistoryAction
import assignments.AssignmentsRepository
import com.branelor.attachments.provider.domain.Attachment
import media.AttachmentType
import app.auth.AuthRepository
import base.BaseViewModel
import com.branelor.submit.R
import factories.CombinedFeedDataSourceFactory
import factories.ViewModelFactory
import classes.ClassesRepository
import domain.ward.WardDataSource
import draft.SubmissionDraft
import utils.orFalse
import attachmentsdata.AttachmentsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import mapping.AssignmentMapper
import repository.DataRepository
import result.ResultHolder
import submission.SubmitAssignmentUseCase
import app.attachments.Link
import resource.ResourceSuccess
import submission.history.MessageFailed
import submission.history.MessageSent
import submission.history.MessageState

class SubmitAssignmentViewModel(
    private val application: Application,
    private val authRepository: AuthRepository,
    private val submitAssignmentUseCase: SubmitAssignmentUseCase,
    private val classesRepository: ClassesRepository,
    private val messageThreadRepository: DataRepository,
    private val createChatThreadUseCase: ViewModelFactory,
    private val sendMessageUseCase: CombinedFeedDataSourceFactory,
    private val mapper: AssignmentMapper,
    private val attachmentsRepository: AttachmentsRepository,
    private val assignmentsRepository: AssignmentsRepository,
    private val getCurrentUserUseCase: WardDataSource,
) : BaseViewModel() {

    /**
     * Written only by updateSubmitEnabled with postValue, so observers see the new value after the
     * main thread runs it.
     */
    private val mutableSubmitEnabled = MutableLiveData<Boolean>()
    val submitEnabled: LiveData<Boolean> = mutableSubmitEnabled

    private val mutableIsLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = mutableIsLoading

    private val mutableErrorCode = MutableLiveData<Int>()
    val errorCode: LiveData<Int> = mutableErrorCode

    /**
     * With no replay, a string emitted while nothing collects is lost. With one buffered slot and
     * DROP_LATEST, a second string emitted before the collector takes the first is dropped, and
     * the emitter never suspends.
     */
    private val mutableEvents = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    val events = mutableEvents.asSharedFlow()

    /**
     * Starts as a default AssignmentUI, so a hand-in started before fetchAssignment finishes uses
     * that default's submission id.
     */
    val mutableAssignmentUi = MutableStateFlow(AssignmentUI())
    val assignmentUi: LiveData<AssignmentUI> = mutableAssignmentUi.asLiveData()

    private val mutableIsUploading = MutableLiveData<Boolean>()
    val isUploading: LiveData<Boolean> = mutableIsUploading

    private val mutableTitle = MutableStateFlow(application.getString(com.branelor.app.R.string.submit_assignment_title))
    val title: LiveData<String> = mutableTitle.asLiveData()

    val mutableSubmissionType = MutableLiveData(SubmissionType.TurnIn)

    private val mutableNote = MutableLiveData<String>()
    val note: LiveData<String> = mutableNote

    val mutableMessageText = MutableLiveData<String>()

    val mutableAttachments = MutableStateFlow<List<Attachment>>(emptyList())
    val attachments: LiveData<List<Attachment>> = mutableAttachments.asLiveData()

    /**
     * Holds the last comment and attachments the use case stored. updateSubmitEnabled compares
     * against it, and handIn replaces it after each success.
     */
    private var draft = SubmissionDraft()

    private val mutableNavigateBack = MutableLiveData<ResultHolder<Boolean>>()
    val navigateBack: LiveData<ResultHolder<Boolean>> = mutableNavigateBack

    private val mutableShowDialog = MutableLiveData<Boolean>()
    val showDialog: LiveData<Boolean> = mutableShowDialog

    val mutableSnackbarEvents = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    val currentUser = authRepository.user.asLiveData()

    private val userId = MutableStateFlow("")

    private val mutableComment = MutableLiveData<String>()

    /**
     * -1 means no attachment is selected; the fragment scrolls only for values of 0 or more.
     */
    private val mutableSelectedPosition = MutableLiveData(-1)
    val selectedPosition: LiveData<Int> = mutableSelectedPosition

    private val mutableHasChanges = MutableLiveData(false)
    val hasChanges: LiveData<Boolean> = mutableHasChanges

    override fun onCleared() {
    }

    /**
     * Enables submitting only when the message or the attachments differ from the draft.
     */
    fun updateSubmitEnabled() {
        // A message that was never set counts as empty text.
        val textChanged = draft.message != mutableMessageText.value.orEmpty()
        // List equality compares element by element and in order, so the same attachments in
        // another order count as a change.
        val attachmentsChanged = draft.attachments != mutableAttachments.value
        mutableSubmitEnabled.postValue(textChanged || attachmentsChanged)
    }

    fun uploadAttachments() {
        // Skips the upload while one is already flagged as running.
        if (isUploading.value.orFalse()) return

        // Only FILE attachments are uploaded. For example, a list of one LINK and one FILE passes
        // one uri, a list of only links still calls upload with an empty list, and an empty or
        // null list skips the call. The returned flow is collected in GlobalScope, so its
        // collection is not tied to viewModelScope.
        attachments.value
            ?.takeIf { it.isNotEmpty() }
            ?.filter { it.type == AttachmentType.FILE }
            ?.map { it.uri }
            ?.let { attachmentsRepository.upload("assignments", it) }
            ?.launchIn(GlobalScope)
    }

    fun sendMessage(message: String) {
        viewModelScope.launch {
            // Only stores the text. It neither hands anything in nor refreshes submitEnabled.
            mutableMessageText.postValue(message)
        }
    }

    fun fetchAssignment(assignmentId: String) {
        // The assignment (with the student's submission) is loaded and shown; a failed load
        // reports its error through onSubmitError.
        viewModelScope.launch(Dispatchers.IO) {
            mutableIsLoading.postValue(true)
            val assignment = assignmentsRepository.getAssignment(assignmentId).data
                ?: return@launch onSubmitError(R.string.assignment_load_error)
            // A StateFlow may be set from the IO thread; asLiveData hands the new value to
            // observers on the main thread.
            mutableAssignmentUi.value = mapper.map(assignment)
            mutableIsLoading.postValue(false)
        }
    }

    /**
     * Stops the loading state and publishes the given error.
     */
    fun onSubmitError(error: Int) {
        mutableIsLoading.postValue(false)
        mutableErrorCode.postValue(error)
    }

    /** Opens the assignment's page in Google Classroom (in the app that shows web links). */
    fun openInGoogleClassroom(assignment: AssignmentUI) {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the Application
        // context, not from an Activity.
        application.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(assignment.alternateLink)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun navigateBack() {
        // Sets value rather than posting it, so it must run on the main thread, as the fragment's
        // back button and back press do.
        mutableNavigateBack.value = ResultHolder(true, false)
    }

    fun submitAssignment() {
        // Returns quietly while the LiveData has no value yet. The submission comes from the
        // LiveData, but the due date comes from the StateFlow.
        val ui = assignmentUi.value ?: return
        navigate(
            ViewSubmissionHistoryAction(
                ui.submission,
                mutableAssignmentUi.value.dueDate
            )
        )
    }

    // The submit screen's parts name the view model's state in these forms.
    fun loadAssignment(assignmentId: String) = fetchAssignment(assignmentId)

    /**
     * Both accessors return the same mutable LiveData that selectedPosition exposes, so callers
     * can change the selection directly.
     */
    fun getMutableSelectedPosition() = mutableSelectedPosition

    val selectedViewAttachment get() = mutableSelectedPosition

    private val mutableUploadState = MutableLiveData(UploadState())
    val uploadState: LiveData<UploadState> = mutableUploadState

    /**
     * There is no replay, so a state emitted while nothing collects is lost. One state can wait in
     * the buffer, and further emits suspend until the collector catches up.
     */
    private val messageStates = MutableSharedFlow<MessageState>(extraBufferCapacity = 1)

    /** How each hand-in ends: stored ([MessageSent]) or refused ([MessageFailed]). */
    fun listenForState(): Flow<MessageState> = messageStates

    /** Adds [attachment] to what is handed in, unless it is there already. */
    fun addAttachment(attachment: Attachment) {
        // Duplicates are found by id. Because addLink uses the url as the id, adding the same url
        // twice keeps one entry.
        if (mutableAttachments.value.any { it.id == attachment.id }) return
        // Builds a new list so the StateFlow, which skips equal values, publishes the change.
        mutableAttachments.value = mutableAttachments.value + attachment
        updateSubmitEnabled()
    }

    fun addLink(link: Link) =
        addAttachment(Attachment(id = link.url, public_url = link.url, fileName = link.url, type = AttachmentType.LINK))

    /** Hands the assignment in with [message], the comment typed on the submit screen. */
    fun onSendMessage(message: String) {
        // Set synchronously so that handIn reads this text; a posted value could still be the
        // older text when handIn runs.
        mutableMessageText.value = message
        submit()
    }

    /** Keeps the comment and attachments as a draft of the submission. */
    fun saveAsDraft() = handIn(draft = true)

    /** Hands the assignment in: the comment and the attachments, as a new version of the student's submission. */
    fun submit() = handIn(draft = false)

    private fun handIn(draft: Boolean) {
        val message = mutableMessageText.value.orEmpty()
        val files = mutableAttachments.value
        // Set before the coroutine starts, so the screen shows progress at once.
        mutableUploadState.value = UploadState(inProgress = true)
        viewModelScope.launch {
            val result = submitAssignmentUseCase(mutableAssignmentUi.value.submission.id, message, files, draft)
            val stored = result is ResourceSuccess
            // The qualifier is needed because the draft parameter shadows the property. The draft
            // changes only on success, so a refused hand-in still counts as a change.
            if (stored) this@SubmitAssignmentViewModel.draft = SubmissionDraft(message, files)
            mutableUploadState.value = UploadState(inProgress = false, isCompleted = stored)
            // Published after uploadState, so a collector reacting to the state sees the finished
            // upload flags.
            messageStates.emit(if (stored) MessageSent else MessageFailed)
        }
    }

    /** The message thread of the assignment's message is open: the screen is left. */
    fun onMessageThreadCreated() = navigateBack()
}
