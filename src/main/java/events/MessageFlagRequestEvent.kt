package events

import com.branelor.chat.ui.models.ThreadUI

/** Asks the messages screen to open [thread]. */
data class MessageFlagRequestEvent(val thread: ThreadUI)
