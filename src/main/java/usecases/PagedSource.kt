/*
 * Creates page sources that load notifications from the repository by page number.
 */
package usecases

import feedpaging.PageNumberSource
import model.NotificationItem
import notificationsdata.NotificationsRepository

/**
 * Builds the paging sources of the notifications list: a new one on each refresh, the next page
 * asked for as long as the last one was full.
 */
class PagedSource(private val repository: NotificationsRepository) {

    fun create(): PageNumberSource<NotificationItem> = PageNumberSource { page, perPage ->
        val items = repository.getNotifications(page, perPage)
        // With perPage 20, a page of 20 items asks for page + 1 next, while 7 or 0 items end the
        // list. A full final page therefore costs one more request, which comes back empty.
        items to (if (items.size < perPage) null else page + 1)
    }
}
