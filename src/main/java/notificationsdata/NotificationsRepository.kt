/*
 * Asks the current-section use case for the section id and loads a page from NotificationsApi. It
 * returns the list on success and throws on any other outcome.
 */
package notificationsdata

import model.NotificationItem
import notificationsapi.NotificationsApi
import retrofit2.HttpException
import usecase.CurrentSectionUseCase
import usecase.currentSectionId

/** The selected section's notifications, loaded from the server a page at a time. */
class NotificationsRepository(
    private val api: NotificationsApi,
    private val currentSectionUseCase: CurrentSectionUseCase,
) {
    /** Page [page] (from 1) of [perPage] notifications; throws on a failed request. */
    suspend fun getNotifications(page: Int, perPage: Int): List<NotificationItem> {
        // The section id is looked up on every call, so a change of section affects the next page
        // request.
        val response = api.getNotifications(currentSectionUseCase.currentSectionId(), page, perPage)
        val body = response.body()
        // A success with an empty body, such as 204, also throws, because the method never returns
        // null.
        if (!response.isSuccessful || body == null) throw HttpException(response)
        return body
    }
}
