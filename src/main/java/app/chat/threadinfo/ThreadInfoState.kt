/*
 * Immutable screen state, replaced through copy by ThreadInfoLoader and drawn by
 * ThreadInfoRenderer.
 */
package app.chat.threadinfo

import com.branelor.chat.ui.models.ThreadUI

data class ThreadInfoState(
    val threadUI: ThreadUI?,
    val threadId: String?,
    val attachments: List<Any>?,
    val participants: List<Any>?,
    val showTranslateToggle: Boolean
)
