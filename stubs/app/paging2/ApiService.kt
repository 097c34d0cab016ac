// Stand-in for AsyncPagingDataDiffer's differCallback (paging 3.1/3.2, an anonymous DifferCallback) under a made-up name: the list updates of the differ go on to the PagedDiffer's updateCallback; empty ranges are dropped.
package app.paging2

import androidx.recyclerview.widget.ListUpdateCallback

class ApiService(@JvmField val owner: PagedDiffer<*>) : ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) {
        if (count > 0) owner.updateCallback.onInserted(position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        if (count > 0) owner.updateCallback.onRemoved(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        owner.updateCallback.onMoved(fromPosition, toPosition)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        if (count > 0) owner.updateCallback.onChanged(position, count, payload)
    }
}
