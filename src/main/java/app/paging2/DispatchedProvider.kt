package app.paging2

import kotlinx.coroutines.CoroutineDispatcher
import sources.SourceFactory

class DispatchedProvider(
    @JvmField val dispatcher: CoroutineDispatcher,
    delegate: SourceFactory,
) : () -> PagingPagerBase {
    @JvmField
    val delegate: () -> Any? = delegate

    override fun invoke(): PagingPagerBase {
        // The delegate is typed to return Any?, so a result that is not a PagingPagerBase fails
        // here with ClassCastException.
        return delegate.invoke() as PagingPagerBase
    }
}
