/*
 * Groups what a paged list differ needs: the item diff callback, the list update target, an
 * ApiService and a DiffDispatcher both built around this instance, a worker context and a
 * generation counter starting at 0. resultFlow exposes the dispatcher's updates with nulls
 * dropped.
 */
package app.paging2

import androidx.paging.CombinedLoadStates
import com.launchdarkly.sdk.android.SharedHelpers
import fallback.DefaultHandler
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import androidx.recyclerview.widget.DiffUtil.ItemCallback as DiffCallback
import androidx.recyclerview.widget.ListUpdateCallback as ListCallback
import androidx.recyclerview.widget.ListUpdateCallback as ListUpdateTarget

class PagedDiffer<T : Any>(
    @JvmField val diffCallback: DiffCallback<T>,
    updateCallback: ListCallback,
    mainDispatcher: CoroutineContext,
    @JvmField val workerDispatcher: CoroutineContext
) {

    @JvmField
    val updateCallback: ListUpdateTarget = updateCallback

    @JvmField
    val listUpdateCallback = ApiService(this)

    /**
     * Declared after listUpdateCallback because it receives that object; property initializers run
     * in declaration order, so swapping them would pass null.
     */
    @JvmField
    val differ = DiffDispatcher(this, listUpdateCallback, mainDispatcher)

    @JvmField
    val maxScheduledGeneration = AtomicInteger(0)

    @JvmField
    val resultFlow: Flow<CombinedLoadStates> = differ.updates.filterNotNull()

    @JvmField
    var isRunning: Boolean = false

    companion object {
        init {
            // Installs the shared default handler once, unless one is already set.
            SharedHelpers.handler = SharedHelpers.handler ?: DefaultHandler()
        }
    }
}
