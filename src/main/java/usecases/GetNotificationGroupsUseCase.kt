/*
 * Fetches the notification groups through apiResource and wraps each organization together with
 * its isMyOrganization flag. fetch and stream reuse invoke. stream is cold, so every collector
 * makes a new request and receives exactly one Resource.
 */
package usecases

import app.core.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import notifications.NotificationGroupsApi
import organization.OrganizationItem
import resource.apiResource

/** Loads the organizations that have notification groups, each as an [OrganizationItem] marked as the user's own or not. */
class GetNotificationGroupsUseCase(private val api: NotificationGroupsApi) {
    /**
     * An empty organization list maps to an empty item list.
     */
    suspend operator fun invoke(): Resource<List<OrganizationItem>> =
        apiResource({ api.getNotificationGroups() }) { organizations ->
            organizations.map { OrganizationItem(it, it.isMyOrganization) }
        }

    /** Loads the organizations once; the same as [invoke]. */
    suspend fun fetch(): Resource<List<OrganizationItem>> = invoke()

    /** A flow that loads the organizations when collected and emits the answer. */
    fun stream(): Flow<Resource<List<OrganizationItem>>> = flow { emit(fetch()) }
}
