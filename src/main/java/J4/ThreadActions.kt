package J4

import chatdomain.ChatMessage
import com.branelor.attachments.provider.domain.Attachment
import kg.Action

/** Sends [text] to the selected thread. */
data class SendMessage(val text: String) : Action

/** Uploads the picked file [fileName] as an attachment of the next message. */
data class AttachFile(val fileName: String) : Action

/** Takes [attachment] off the list of the next message's attachments. */
data class RemoveAttachment(val attachment: Attachment) : Action

/** Sends a message that failed to go out again. */
data class ResendMessage(val message: ChatMessage) : Action

/** Turns translation of the thread's messages on or off. */
object ToggleTranslation : Action

/** Opens [attachment] in its viewer. */
data class OpenAttachment(val attachment: Attachment) : Action

/** Marks [message] as the one whose options are shown. */
data class SelectMessage(val message: ChatMessage) : Action

/** The text in the message box changed to [text]. */
data class UpdateMessageText(val text: String) : Action

/** Hides the banner that offers translation. */
object DismissTranslateBanner : Action
