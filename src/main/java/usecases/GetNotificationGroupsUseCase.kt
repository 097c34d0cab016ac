package usecases

import app.core.Resource
import notifications.NotificationGroupsApi
import organization.OrganizationItem
import resource.apiResource

/** Loads the organizations that have notification groups, each as an [OrganizationItem]. */
class GetNotificationGroupsUseCase(private val api: NotificationGroupsApi) {
    suspend operator fun invoke(): Resource<List<OrganizationItem>> =
        apiResource({ api.getNotificationGroups() }) { organizations ->
            organizations.map { OrganizationItem(it) }
        }
}
