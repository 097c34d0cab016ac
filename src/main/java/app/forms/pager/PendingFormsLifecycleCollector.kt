/*
 * Ties PendingFormsCollector2 to the pending-forms fragment's lifecycle.
 */
package app.forms.pager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.forms.ui.RoomsPendingFormsFragment
import kotlinx.coroutines.CoroutineScope

public final class PendingFormsLifecycleCollector(
    private val fragment: RoomsPendingFormsFragment
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        val coroutine = PendingFormsCollector2(fragment)
        // Each time the fragment reaches STARTED a fresh run begins, and that run is cancelled
        // once the fragment falls below STARTED.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, coroutine)
    }
}
