/*
 * A cold flow: each collection collects upstream afresh. For every success, it converts each
 * organization item with onAction on the AttachmentTypes instance and emits the view model's
 * grouping of the result. Resources that are not successes emit nothing downstream.
 */
package transform

import app.core.Resource
import base.AttachmentTypes
import com.branelor.media.settings.ui.NotificationsViewModel
import com.branelor.media.settings.ui.onAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import models.NotificationGroup
import organization.OrganizationItem
import resource.ResourceSuccess

/**
 * The user's notification groups for display: each successful answer of [upstream] is mapped to
 * groups and arranged under school headers by [viewModel]; failures are skipped. [id] is the
 * number the code was built with (8: the notification settings' groups).
 */
class FlowTransform(
    val id: Int,
    private val upstream: Flow<Resource<List<OrganizationItem>>>,
    private val viewModel: NotificationsViewModel,
) : Flow<List<NotificationGroup>> {
    /**
     * One mapper per transform instance, shared by every collection of it.
     */
    private val mapper = AttachmentTypes()

    override suspend fun collect(collector: FlowCollector<List<NotificationGroup>>) {
        upstream.collect { result ->
            if (result is ResourceSuccess) {
                // An empty success still emits, giving the view model's grouping of an empty list.
                collector.emit(viewModel.groupItemsBySchool(result.data.map { mapper.onAction(it) }))
            }
        }
    }
}
