/*
 * Wraps a paging-source factory together with a coroutine dispatcher; invoking it runs the stored
 * factory and casts the result to PagingPagerBase.
 */
package app.paging2

import androidx.paging.PagingSource
import kotlinx.coroutines.CoroutineDispatcher

class DispatchedProvider(
    @JvmField val dispatcher: CoroutineDispatcher,
    delegate: () -> PagingSource<*, *>,
) : () -> PagingPagerBase {
    @JvmField
    val delegate: () -> Any? = delegate

    override fun invoke(): PagingPagerBase {
        return delegate.invoke() as PagingPagerBase
    }
}
