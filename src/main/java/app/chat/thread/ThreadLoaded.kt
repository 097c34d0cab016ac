package app.chat.thread

import com.branelor.chat.ui.models.ThreadUI

/** The messages list loaded [thread] (one a notification named), which then opens. */
class ThreadLoaded(val thread: ThreadUI)
