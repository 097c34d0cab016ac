package chatui

import androidx.lifecycle.LiveData
import chatdata.MessagesThreadDataSourceFactory.AttachmentsDataSource
import resource.ResourceState

/** Picks a paged list's loading states out of its current data source (for Transformations.switchMap). */
object StateSelector {
    /** The state of any page load. */
    val resourceState: (AttachmentsDataSource) -> LiveData<ResourceState> = { it.resourceState }

    /** The state of the first page's load. */
    val refreshState: (AttachmentsDataSource) -> LiveData<ResourceState> = { it.refreshState }
}
