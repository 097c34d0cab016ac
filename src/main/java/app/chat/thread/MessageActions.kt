package app.chat.thread

import actions.MessageAction
import com.branelor.chat.ui.models.MessageUI

/** Clears the translation shown for [message]. */
data class ClearTranslation(val message: MessageUI) : MessageAction()

/** Opens [message] (its details). */
data class OpenMessage(val message: MessageUI) : MessageAction()

/** Deletes [message]. */
data class DeleteMessage(val message: MessageUI) : MessageAction()

/** Reports [message]. */
data class ReportMessage(val message: MessageUI) : MessageAction()

/** Marks [message] as failed to send. */
data class MarkMessageFailed(val message: MessageUI) : MessageAction()

/** The id of the message to translate. */
val TranslateMessage.messageId: String
    get() = id

/** The value a result carries, read as a property. */
internal val result.ResultState.value: Any?
    get() = get()
