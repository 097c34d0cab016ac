package app.forms.pager

import com.branelor.forms.ui.RoomsFormsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Sends each PagingData from the view model to the forms adapter, cancelling work on the previous
 * one.
 */
public final class FormsViewModelCollector(
    private val fragment: RoomsFormsFragment
) : suspend (CoroutineScope) -> Unit {
    /** The form Java callers use, with the continuation a launched block is created with (unused). */
    public constructor(fragment: RoomsFormsFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    public override suspend fun invoke(scope: CoroutineScope) {
        val flow = fragment.viewModel.pagingData
        val coroutine = FormsCollector(fragment)
        flow.collectLatest(coroutine)
    }
}
