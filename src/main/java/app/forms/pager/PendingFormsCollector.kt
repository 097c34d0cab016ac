package app.forms.pager

import com.branelor.forms.ui.RoomsPendingFormsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Runs inside a coroutine scope and forwards every adapter load-state change to the pending-forms
 * visibility handler.
 */
public final class PendingFormsCollector(
    private val fragment: RoomsPendingFormsFragment
) : suspend (CoroutineScope) -> Unit {
    /** The form Java callers use, with the continuation a launched block is created with (unused). */
    public constructor(fragment: RoomsPendingFormsFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    public override suspend fun invoke(scope: CoroutineScope) {
        val coroutine = PendingFormsVisibilityCoroutine(fragment)
        // collectLatest cancels the previous handler call when a newer load state arrives, so only
        // the latest state sets visibility.
        fragment.adapter.loadStateFlow.collectLatest(coroutine)
    }
}
