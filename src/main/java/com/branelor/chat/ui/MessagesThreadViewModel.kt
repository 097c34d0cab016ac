package com.branelor.chat.ui

import B4.FetchTranslateBannerDismissedUseCase
import B4.FindChatThreadUseCase
import usecases.SetChatTranslationUseCase
import B4.SetTranslateBannerDismissedUseCase
import repository.DataRepository
import D2.CreateChatThreadUseCase
import D2.ResendMessageUseCase
import D2.SendMessageUseCase
import J4.AttachFile
import J4.DismissTranslateBanner
import J4.OpenAttachment
import J4.RemoveAttachment
import J4.ResendMessage
import J4.SelectMessage
import J4.SendMessage
import app.chat.thread.ThreadMappers
import app.chat.thread.ThreadEvent
import app.chat.thread.ClearTranslation
import app.chat.thread.MarkMessageFailed
import app.chat.thread.ThreadIdSender
import app.chat.thread.ThreadLocalizedLoader
import app.chat.thread.ThreadRecordSender
import app.chat.thread.TranslateMessage
import com.branelor.chat.ui.models.MessageUI
import J4.ToggleTranslation
import J4.UpdateMessageText
import Q3.AppSections
import com.branelor.attachments.provider.domain.Attachment
import R4.MessagesRemoteMediator
import classes.ClassesRepository as ClassSelection
import Y5.GetChatTranslationLocaleUseCase
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.branelor.chat.ui.models.ThreadUI
import result.ResultHolder as Event
import viewmodel.ViewModelRegistry
import app.account.UserProfile
import domain.ward.WardDataSource
import utils.orFalse
import kg.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.analytics.Dispatcher
import base.BaseViewModel
import base.DispatcherProvider
import app.mappers.AppMappers
import base.Mapper
import app.util.isPositive
import extensions.orZero
import media.AttachmentType

class MessagesThreadViewModel(
    val messagesThreadRepository: DataRepository,
    setChatTranslationUseCase: SetChatTranslationUseCase,
    setTranslateBannerDismissedUseCase: SetTranslateBannerDismissedUseCase,
    private val classRepository: ClassSelection,
    private val attachmentsRepository: AppSections,
    val mapper: ThreadMappers,
    val uiMapper: Mapper,
    private val dataMapper: Mapper,
    private val flagManager: ViewModelRegistry,
    private val dispatchersProvider: DispatcherProvider,
    private val findChatThreadUseCase: FindChatThreadUseCase,
    private val showTranslateBannerUseCase: FetchTranslateBannerDismissedUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val createChatThreadUseCase: CreateChatThreadUseCase,
    private val resendMessageUseCase: ResendMessageUseCase,
    private val analytics: Dispatcher,
    private val attachmentsUIDataMapper: AppMappers,
    private val getCurrentLocale: GetChatTranslationLocaleUseCase,
    val getCurrentUserUseCase: WardDataSource,
    private val getChatThreadUseCase: FetchTranslateBannerDismissedUseCase
) : BaseViewModel() {
    private val dispatchers: DispatcherProvider = dispatchersProvider

    /**
     * A zero or negative configured limit means no limit: the flow then holds Int.MAX_VALUE so
     * length checks never reject input.
     */
    val flagValue: MutableStateFlow<Int> = MutableStateFlow(
        flagManager.chatMessageMaxLength.takeIf { it.isPositive() } ?: Int.MAX_VALUE
    )

    private val translateFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _scrollPosition: MutableStateFlow<Event<Int>> = MutableStateFlow(Event(0, false))
    val scrollPosition: LiveData<Event<Int>> = _scrollPosition.asLiveData(dispatchersProvider.io)
    private val selectedThread: MutableStateFlow<ThreadUI?> = MutableStateFlow(null)
    private val stateLive: MutableLiveData<Any?> = MutableLiveData()
    val messages: LiveData<Any?> = stateLive
    val stateVisible: LiveData<Boolean> = messages.map { it != null }
    private val sectionLive: MutableLiveData<Any?> = MutableLiveData()
    val section: LiveData<Any?> = sectionLive
    val threadTitle: MutableLiveData<String> = MutableLiveData()
    val threadIdLive: MutableLiveData<String> = MutableLiveData("")
    val messageText: MutableLiveData<String> = MutableLiveData()
    private val _sendEnabled: MediatorLiveData<Boolean> = MediatorLiveData()
    private val translateState: MutableLiveData<Boolean> = MutableLiveData(false)
    val translationEnabled: LiveData<Boolean> = translateState
    private val _errorMessage: MutableLiveData<String> = MutableLiveData()
    val errorMessage: LiveData<String> = _errorMessage
    val selectedMessage: MutableLiveData<Any?> = MutableLiveData()
    private val _threadCreated: MutableLiveData<ThreadUI> = MutableLiveData()
    val threadCreated: LiveData<ThreadUI> = _threadCreated
    private val pagingFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val errorEvent: SharedFlow<Unit> = pagingFlow.asSharedFlow()
    private val _showTranslateBanner: MutableLiveData<Boolean> = MutableLiveData()
    val showTranslateBanner: LiveData<Boolean> = _showTranslateBanner
    private val _recipients: MutableLiveData<List<Any>> = MutableLiveData()
    val recipients: LiveData<List<Any>> = _recipients
    private val _isSending: MutableLiveData<Boolean> = MutableLiveData(false)
    val isSending: LiveData<Boolean> = _isSending
    private val _participants: MediatorLiveData<Any?> = MediatorLiveData()
    val participants: LiveData<Any?> = _participants
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /** One-time events for the screen (errors, loading, scrolling, message events, translations). */
    val events: MutableSharedFlow<ThreadEvent> = MutableSharedFlow(extraBufferCapacity = 16)

    /** [events], under the name the translation lambdas use. */
    val eventFlow: MutableSharedFlow<ThreadEvent>
        get() = events

    /** Results of a send (a message string id and whether it came from the network). */
    val resultState: MutableSharedFlow<Event<Int>> = MutableSharedFlow(extraBufferCapacity = 4)

    /** Sends [event] to the screen. */
    fun postEvent(event: ThreadEvent) {
        viewModelScope.launch { events.emit(event) }
    }

    /** The signed-in user's id, which tells the user's own messages. */
    val currentUserId: String
        get() = getCurrentUser().id

    /** Sends the failed [message] again. */
    fun resendMessage(message: MessageUI) {
        messagesThreadRepository.storedMessage(message.id)?.let { onAction(ResendMessage(it)) }
    }

    /** Deletes [message]: a failed one only on the device, a sent one at the service too. */
    fun deleteMessage(message: MessageUI) {
        viewModelScope.launch(dispatchers.io) {
            runCatching { messagesThreadRepository.deleteMessage(message.chatThreadId, message.id, message.status != 2) }
                .onFailure { events.emit(ThreadEvent.ErrorEvent) }
        }
    }

    /**
     * Takes the user's [action] on a message: a translation is asked for, or the screen hears of it
     * through [events] (a translation cleared, a failed message to resend or delete).
     */
    fun onMessageAction(action: kg.a_2) {
        when (action) {
            is TranslateMessage -> viewModelScope.launch(block = ThreadLocalizedLoader(this, action))
            is ClearTranslation -> viewModelScope.launch(block = ThreadIdSender(this, action))
            is MarkMessageFailed -> viewModelScope.launch(block = ThreadRecordSender(this, action))
        }
    }

    init {
        // Sending is enabled only while the text holds a non-whitespace character; until
        // messageText is first set, sendEnabled has no value.
        _sendEnabled.addSource(messageText) { text -> _sendEnabled.value = !text.isNullOrBlank() }
        viewModelScope.launch {
            // Keeps the banner state in sync for the life of the ViewModel; a dismiss action sets
            // it false locally, which a later emission can override.
            showTranslateBannerUseCase().collect { _showTranslateBanner.value = it }
        }
    }

    val sendEnabled: LiveData<Boolean> = _sendEnabled
    private val _translatedMessageIds: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    val translatedMessageIds: StateFlow<List<String>> = _translatedMessageIds
    private val _openAttachment: MutableLiveData<Attachment> = MutableLiveData()
    val openAttachment: LiveData<Attachment> = _openAttachment
    private val selectedIds: MutableLiveData<List<Attachment>> = MutableLiveData()
    val attachments: LiveData<List<Attachment>> = selectedIds

    private fun getMimeType(fileName: String): String {
        // With no dot, lastIndexOf returns -1, so the whole file name is used as the extension; a
        // trailing dot gives an empty extension.
        val extension = fileName.substring(fileName.lastIndexOf('.') + 1)
        var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        // Falls back to the app's own attachment types when Android knows no mapping.
        if (mimeType == null && AttachmentType.values().any { it.matches(extension) }) {
            // The guard compares the raw extension, but the lookup lowercases it; an entry whose
            // matches() accepts only one casing can make first() throw NoSuchElementException
            // here.
            mimeType = AttachmentType.values()
                .first { it.matches(extension.lowercase()) }
                .mimeTypes
                .first { it.extension == extension.lowercase() }
                .mimeType
        }
        // Android can map "wav" to the nonstandard audio/x-wav; it is rewritten to audio/wav, and
        // any other type passes through unchanged.
        val wavMimeType = if (mimeType == "audio/x-wav") "audio/wav" else null
        return wavMimeType ?: mimeType ?: AttachmentType.UNDEFINED.fallbackMimeTypes.first().mimeType
    }

    private fun updateChatThread(chatThreadId: String, isEnabled: Boolean) {
        // Reads the current value of selectedClass synchronously, so a class must already be
        // selected before this runs.
        val classId = classRepository.selectedClass.value.content?.classId.orEmpty()
        val userId = getCurrentUser().id
        messagesThreadRepository.updateChatThread(classId, chatThreadId, userId, isEnabled)
    }

    fun selectThread(thread: ThreadUI) {
        viewModelScope.launch {
            selectedThread.value = thread
            // Choosing a thread sets translation of outgoing messages from the thread's own
            // setting, so the locale is passed on only while that setting is on.
            translateFlag.value = thread.translateMessages.orFalse()
        }
    }

    override fun onCleared() {
        // Stops the repository listener for the selected thread; an empty id is passed when none
        // was selected.
        messagesThreadRepository.stopListening(selectedThread.value?.id ?: "")
    }

    fun addAttachment(attachment: Attachment) {
        val attachments = ArrayList<Attachment>()
        attachments.addAll(selectedIds.value ?: emptyList())
        // The list is capped at 10 attachments. At the cap, the new one is dropped and errorEvent
        // fires once; duplicates under the cap are silently ignored.
        if (attachments.size < 10) {
            if (!attachments.contains(attachment)) {
                attachments.add(attachment)
            }
        } else {
            viewModelScope.launch {
                pagingFlow.emit(Unit)
            }
        }
        // A fresh list is assigned even when nothing changed, so observers always get a new value
        // after each call.
        selectedIds.value = attachments
    }

    fun onAction(action: Action) {
        when (action) {
            is SendMessage -> sendMessage(action.text)
            is AttachFile -> viewModelScope.launch(dispatchersProvider.io) {
                attachUploaded(attachmentsRepository.upload(action.fileName, getMimeType(action.fileName)))
            }
            is RemoveAttachment -> viewModelScope.launch {
                // Removes only the first element equal to the attachment; a null list becomes
                // empty.
                selectedIds.value = selectedIds.value.orEmpty() - action.attachment
            }
            is ResendMessage -> viewModelScope.launch {
                resendMessageUseCase(action.message)
            }
            ToggleTranslation -> viewModelScope.launch {
                // The thread's translate setting is flipped from the current translationEnabled
                // value; with no selected thread, an empty id is sent to the repository.
                updateChatThread(selectedThread.value?.id.orEmpty(), !(translateState.value ?: false))
            }
            is OpenAttachment -> viewModelScope.launch {
                _openAttachment.value = action.attachment
            }
            is SelectMessage -> viewModelScope.launch {
                selectedMessage.value = action.message
            }
            is UpdateMessageText -> viewModelScope.launch {
                messageText.value = action.text
            }
            is DismissTranslateBanner -> viewModelScope.launch {
                _showTranslateBanner.value = false
            }
        }
    }

    @OptIn(ExperimentalPagingApi::class)
    suspend fun getMessages(): Flow<PagingData<out Any>> {
        val config = PagingConfig(pageSize = 20)
        // The thread is read once when the flow is built; selecting another thread later needs a
        // new call to getMessages.
        val threadId = selectedThread.value?.id ?: ""
        // A missing thread or read time becomes 0.
        val lastMessageReadAt = selectedThread.value?.lastMessageReadAt.orZero()
        val remoteMediator = MessagesRemoteMediator(
            messagesThreadRepository,
            threadId,
            lastMessageReadAt,
            getCurrentLocale().code.takeIf { selectedThread.value?.translateMessages.orFalse() }
        )
        return Pager(
            config = config,
            remoteMediator = remoteMediator,
            pagingSourceFactory = { messagesThreadRepository.messagesPagingSource() }
        ).flow
            .map { pagingData -> pagingData.map { message -> uiMapper.map(message)!! } }
            .cachedIn(viewModelScope)
    }

    private fun getCurrentUser(): UserProfile {
        return getCurrentUserUseCase.currentUser().value
    }

    private fun sendMessage(text: String) {
        // The pending attachments go with the message and leave the composer; once it is stored,
        // the list scrolls to it.
        val attachments = selectedIds.value.orEmpty()
        selectedIds.value = emptyList()
        // When translateFlag is set, the current chat locale code goes with the message; otherwise
        // null is passed instead.
        if (translateFlag.value) {
            viewModelScope.launch {
                sendMessageUseCase(selectedThread.value?.id.orEmpty(), text, getCurrentLocale().code, attachments)
                events.emit(ThreadEvent.ScrollEvent)
            }
        } else {
            viewModelScope.launch {
                sendMessageUseCase(selectedThread.value?.id.orEmpty(), text, null, attachments)
                events.emit(ThreadEvent.ScrollEvent)
            }
        }
    }

    fun refreshThread() {
        viewModelScope.launch {
            // A null result leaves the current selection untouched; a found thread is reselected,
            // which also sets translateFlag from it again.
            findChatThreadUseCase(selectedThread.value?.id.orEmpty())?.let { selectThread(it) }
        }
    }

    // Reporting a message (ReportMessageFragment) and removing the user's flag from one
    // (RemoveMessageFlagBottomSheetDialog).

    /** A reason was chosen on the report screen. */
    val isReasonSelected: MutableLiveData<Boolean> = MutableLiveData(false)

    /** The report is being sent. */
    val reportLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isReportLoading: LiveData<Boolean> = reportLoading

    /** The report's text length, as last counted. */
    private var reportLength = 0

    private val reportValid = MediatorLiveData(false).apply {
        addSource(isReasonSelected) { value = it && reportLength <= 5000 }
    }

    /** A reason is chosen and the report's text fits its limit. */
    val isReportValid: LiveData<Boolean> = reportValid

    private val reportSent: MutableLiveData<Boolean> = MutableLiveData(false)

    /** The report was stored; the report screen then closes. */
    val isReportSent: LiveData<Boolean> = reportSent

    /** The report button is usable: the text fits its limit and no report is being sent. */
    val isReportEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(reportLoading) { value = !it && reportValid.value != false }
        addSource(reportValid) { value = it && reportLoading.value != true }
    }

    /** The last report's outcome: a MessageIdAction of the reported message, or ReportFailure. */
    val reportEvent: MutableLiveData<app.chat.thread.ReportEvent> = MutableLiveData()

    /** Checks the report's text, [length] characters long, against the 5000-character limit, once a reason is chosen. */
    fun debounceEnabler(length: Int) {
        reportLength = length
        reportValid.value = isReasonSelected.value == true && length <= 5000
    }

    /** Takes the [result] of reporting the message [messageId]. */
    fun reportMessageState(messageId: String, result: result.ResultState) {
        reportLoading.value = false
        if (result is result.ResultState.Success) {
            reportEvent.value = app.chat.thread.MessageIdAction(messageId)
            reportSent.value = true
        } else {
            reportEvent.value = app.chat.thread.ReportEvent.ReportFailure
        }
    }

    /** Asks the screen to navigate along [directions]. */
    fun postAction(directions: androidx.navigation.NavDirections) = navigate(directions)

    private val _removeFlagState: MutableLiveData<Boolean> = MutableLiveData()

    /** Turns true once a flag is removed (the remove-flag sheet then closes), then false again. */
    val removeFlagState: LiveData<Boolean> = _removeFlagState

    /** Events of the remove-flag sheet (FlagDialogDismissed when it is closed with back). */
    val flagEvent: MutableLiveData<Any> = MutableLiveData()

    /** Removes the user's flag from [message]. */
    fun removeFlagFromMessage(message: MessageUI) {
        viewModelScope.launch {
            runCatching {
                kotlinx.coroutines.withContext(dispatchers.io) {
                    messagesThreadRepository.removeMessageFlag(message.id, message.flagDetails.messageFlagId)
                }
            }.onSuccess {
                _removeFlagState.value = true
                _removeFlagState.value = false
            }.onFailure { events.emit(ThreadEvent.ErrorEvent) }
        }
    }

    // Finding the thread of the chosen recipients (LoadThreadCoroutine) and reading a stored
    // message (MapMessageToUi).

    /** Reads the stored messages back. */
    val messageMapper: chatlocal.MessageEntityMapper get() = chatlocal.MessageEntityMapper

    /** The user's classes; the thread is looked for in the selected one. */
    val classSelectionState: ClassSelection get() = classRepository

    /** [messagesThreadRepository], under the name the thread lookup reads. */
    val threadRepository: DataRepository get() = messagesThreadRepository

    /** The signed-in user. */
    fun currentUser(): UserProfile = getCurrentUser()

    /** [isLoading], for setting. */
    val loadingLiveData: MutableLiveData<Boolean> get() = _isLoading

    /** Whether the thread is still loading, for flow observers. */
    val loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Error messages for the screen (a string id and whether it came from the network); the same as [resultState]. */
    val errorMessages: MutableSharedFlow<Event<Int>> get() = resultState

    /** Opens [thread], as the screen does with the thread it is given. */
    fun setThread(thread: ThreadUI) = selectThread(thread)

    /** Shows whether the messages of the thread [threadId] are translated ([enabled]). */
    fun setTranslateMessages(threadId: String, enabled: Boolean) {
        if (threadId == selectedThread.value?.id) {
            translateState.value = enabled
            translateFlag.value = enabled
        }
    }

    /** [messagesThreadRepository], under the name the resend lambda (MessageStatusCoroutine) reads. */
    val repository: DataRepository
        get() = messagesThreadRepository

    /** The thread's members, and those whose name holds the [searchQuery] (MemberSearchLambda). */
    val members: MutableLiveData<List<com.branelor.chat.ui.models.RecipientUI>> = MutableLiveData()
    val searchQuery: MutableLiveData<String> = MutableLiveData()
    val filteredMembers: MediatorLiveData<List<com.branelor.chat.ui.models.RecipientUI>?> = MediatorLiveData()

    /** Uploads the picked file [fileName], read from [stream], as the user [userId] (FileAttachmentUploader). */
    fun launch(fileName: String, stream: java.io.InputStream, userId: String) {
        viewModelScope.launch(dispatchers.io) {
            val file = java.io.File(java.io.File(System.getProperty("java.io.tmpdir"), userId).apply { mkdirs() }, java.io.File(fileName).name)
            stream.use { input -> file.outputStream().use { input.copyTo(it) } }
            attachUploaded(attachmentsRepository.upload(file.path, getMimeType(fileName)))
        }
    }

    /** An uploaded file becomes a pending attachment of the next message; a refused upload shows the error. */
    private suspend fun attachUploaded(result: app.state.ResourceState<com.branelor.attachments.provider.repository.models.CreateAttachmentResponse?>) =
        kotlinx.coroutines.withContext(dispatchers.main) {
            if (result is app.state.SuccessState) addAttachment(with(attachmentsUIDataMapper) { result.data.toAttachment() })
            else events.emit(ThreadEvent.ErrorEvent)
        }
}
