package behavior

import app.auth.AuthRepository
import app.auth.AuthSession
import behaviorui.NoteAttachmentUI
import behaviorui.NoteHeaderUI
import behaviorui.NoteItemUI
import behaviorui.NoteUI
import com.branelor.chat.ui.models.ThreadUI
import kotlinx.coroutines.flow.StateFlow

/** Where the notes screen's data stands. */
enum class LoadState { LOADING, REFRESHING, SUCCESS }

/** The notes screen's state: the student's header, the notes and whether more can be loaded. */
data class MainViewState(
    val status: LoadState = LoadState.LOADING,
    val noteDetail: NoteHeaderUI? = null,
    val replyTargets: List<NoteAttachmentUI> = emptyList(),
    val noteItems: List<NoteItemUI> = emptyList(),
    val notes: List<NoteUI> = emptyList(),
    val hasMore: Boolean = false,
)

/** A note row changed (expanded or collapsed): [note] replaces the row of its id. */
data class NoteActionEvent(val note: NoteUI)

/** Opens the message thread [thread] (after a note was sent). */
data class OpenThreadEvent(val thread: ThreadUI)

/** The signed-in session, as the behavior screens read it. */
val AuthRepository.currentSession: StateFlow<AuthSession> get() = sessionFlow

/**
 * Whether the signed-in user acts for a ward (a signed-in family member): their ward's overview is
 * shown rather than their own.
 */
fun AuthSession.isMasquerading(): Boolean = data.data
