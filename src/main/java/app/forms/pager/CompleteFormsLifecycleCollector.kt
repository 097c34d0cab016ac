/*
 * Ties the complete-forms collector to the fragment's lifecycle.
 */
package app.forms.pager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.forms.ui.RoomsCompleteFormsFragment
import kotlinx.coroutines.CoroutineScope

public final class CompleteFormsLifecycleCollector(
    private val fragment: RoomsCompleteFormsFragment
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        val coroutine = CompleteFormsCollector(fragment)
        // repeatOnLifecycle starts a new run of the collector each time the fragment reaches
        // STARTED and cancels it when the fragment drops below STARTED.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, coroutine)
    }
}
