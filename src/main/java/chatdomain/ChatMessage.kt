/*
 * Holds one message as the thread screens use it. Its defaults let a message be built from its id,
 * thread and text alone, and the status constants are shared by the code that writes or reads the
 * delivery state.
 */
package chatdomain

/**
 * A message of a chat thread as the app keeps it: who sent it ([senderId]), when ([createdAt],
 * as the service writes it), its [content], its delivery [status] ("sent", "failed", "sending")
 * and, when translation is on, its [translatedContent] in [translationLanguage]; a reported message
 * holds its flag's id, reporter and status ("pending", "resolved"); [attachments] are the files
 * sent with it.
 */
data class ChatMessage(
    val id: String,
    val chatThreadId: String,
    val content: String,
    val createdAt: String = "",
    val senderId: String = "",
    val senderName: String = "",
    val status: String = STATUS_SENT,
    val isFlagged: Boolean = false,
    val translatedContent: String? = null,
    val translationLanguage: String? = null,
    val flagId: String = "",
    val flaggedBy: String = "",
    val flagStatus: String = "",
    val attachments: List<com.branelor.chat.provider.domain.models.MessageAttachment>? = null,
) {
    /**
     * status is a plain string, so any other value passes through unchecked; new messages default
     * to STATUS_SENT.
     */
    companion object {
        const val STATUS_SENT = "sent"
        const val STATUS_SENDING = "sending"
        const val STATUS_FAILED = "failed"
    }
}
