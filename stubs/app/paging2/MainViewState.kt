// Stand-in for androidx.paging.DataSource.InvalidatedCallback as R8 left it under a made-up name: the SAM interface of LegacyPagingSource's `::invalidate` adapters (InvalidateFunction), whose onInvalidated R8 dropped from the adapter; here it runs the adapter's bound invalidate.
package app.paging2

import androidx.paging.DataSource
import androidx.paging.PagingSource
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionAdapter

interface MainViewState : DataSource.InvalidatedCallback {
    /** Calls invalidate() on the paging source that the adapter's function reference is bound to. */
    override fun onInvalidated() {
        // DataSource.InvalidatedCallback leaves onInvalidated abstract, but this default supplies
        // a body, and it throws ClassCastException unless the implementer is a FunctionAdapter
        // whose reference is bound to a PagingSource.
        val reference = (this as FunctionAdapter).functionDelegate as CallableReference
        (reference.boundReceiver as PagingSource<*, *>).invalidate()
    }
}
