/*
 * Mutable filter state read by the source factory each time it builds a source. The fields are
 * volatile, so a write on one thread is seen by a later read on another.
 */
package usecases

import androidx.paging.PagingSource
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the dining menus are filtered by: the selected tab (a meal) and the selected location, both
 * optional; [pagingSource] holds the source last built with them, which a change invalidates so
 * the menus load again.
 */
class DiningLocationFilter {
    @Volatile
    var tabId: Long? = null

    @Volatile
    var locationId: Long? = null

    /**
     * Null until the factory builds its first source.
     */
    val pagingSource = MutableStateFlow<PagingSource<*, *>?>(null)
}
