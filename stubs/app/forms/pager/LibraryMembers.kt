// Stand-ins for library members that R8 renamed, as this package's files call them.
package app.forms.pager

import T1.G
import T1.e2_2
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** RecyclerView.Adapter.getItemCount */
fun RecyclerView.Adapter<*>.a(): Int = itemCount

/** PagingDataAdapter.loadStateFlow, each CombinedLoadStates seen through G (as T1.h2_2.f). */
val PagingDataAdapter<*, *>.f: Flow<G>
    get() = loadStateFlow.map { G(it) }

/** PagingDataAdapter.snapshot */
fun <T : Any> PagingDataAdapter<T, *>.t(): ItemSnapshotList<T> = snapshot()

/** PagingDataAdapter.submitData (suspending): presents data until the next one replaces it. */
suspend fun <T : Any> PagingDataAdapter<T, *>.u(data: e2_2<T>) = submitData(data.data)
