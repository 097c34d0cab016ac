/*
 * Reuses its parent's message thread paging and overrides item, so each Attachment is handed on as
 * it is.
 */
package datasource

import app.chat.thread.ThreadMappers
import chatdata.MessagesThreadDataSourceFactory
import com.branelor.attachments.provider.domain.Attachment
import repository.DataRepository

/**
 * The thread details screen's pages of a thread's attachments: those of
 * [MessagesThreadDataSourceFactory], kept as the domain attachments its images list shows.
 */
class ThreadInfoDataSourceFactory(
    repository: DataRepository,
    mappers: ThreadMappers,
) : MessagesThreadDataSourceFactory(repository, mappers) {

    override fun item(attachment: Attachment): Any = attachment
}
