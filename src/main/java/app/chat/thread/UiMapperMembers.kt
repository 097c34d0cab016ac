package app.chat.thread

import base.Mapper
import chatdata.ChatDtoMappers.toThreadUI
import chatdomain.ChatMessage
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI

/** The thread screen's row for [message], as the thread's mapper (settings.ConfigRef) maps it. */
internal fun Mapper.toMessageUI(message: ChatMessage): MessageUI = map(message) as MessageUI

/** The thread screen's form of [thread] from the service, as settings.ConfigRef.toThreadUi maps it. */
internal fun Mapper.toThreadUI(thread: ChatThreadDTO): ThreadUI = thread.toThreadUI()
