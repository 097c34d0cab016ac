/*
 * Feeds the view model's paging data into the fragment adapter, keeping only items whose response
 * status matches the completed value.
 */
package app.forms.pager

import androidx.paging.filter
import com.branelor.forms.ui.RoomsCompleteFormsFragment
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

public final class CompleteFormsViewModelCollector(
    private val fragment: RoomsCompleteFormsFragment
) : suspend (CoroutineScope) -> Unit {
    /** The form Java callers use, with the continuation a launched block is created with (unused). */
    public constructor(fragment: RoomsCompleteFormsFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    public override suspend fun invoke(scope: CoroutineScope) {
        // Computed once per run. The match is case-sensitive, so "completed" passes while
        // "Completed" is dropped.
        val status = "COMPLETED".lowercase(Locale.ROOT)
        // collectLatest cancels a still-running submitData when newer paging data arrives.
        fragment.viewModel.pagingData.collectLatest { pagingData ->
            fragment.adapter.submitData(pagingData.filter { data -> data.responseStatus == status })
        }
    }
}
