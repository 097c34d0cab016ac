/*
 * Hands one PagingData to the fragment's dining adapter, and submitData suspends while that
 * PagingData stays current.
 */
package app.dining

import androidx.paging.PagingData
import com.branelor.media.dining.ui.DiningFragment
import livefeed.model.Event as DiningMenu

suspend fun DiningAdapterCollector(
    fragment: DiningFragment,
    pagingData: PagingData<DiningMenu>,
) {
    fragment.diningAdapter.submitData(pagingData)
}
