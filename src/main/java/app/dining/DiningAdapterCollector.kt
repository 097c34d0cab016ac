package app.dining

import T1.e2_2
import com.branelor.media.dining.ui.DiningFragment
import livefeed.model.Event as DiningMenu

suspend fun DiningAdapterCollector(
    fragment: DiningFragment,
    pagingData: e2_2<DiningMenu>,
) {
    // Hands each new paging snapshot to the adapter.
    fragment.diningAdapter.u(pagingData)
}
