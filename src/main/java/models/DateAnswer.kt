package models

import attachments.AttachmentItem

/** What a question's row is refreshed with: the [attachments] given as its answer, and a [text]. */
data class DateAnswer(val attachments: List<AttachmentItem>, val text: String)
