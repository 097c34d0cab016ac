/*
 * Passes a block that runs observePendingCountsCoroutine for the fragment to
 * repeatOnLifecycleState with Lifecycle.State.STARTED, tying the counting to the fragment's
 * STARTED state.
 */
package app.forms.pager

import kotlinx.coroutines.CoroutineScope as C_2
import androidx.lifecycle.Lifecycle
import com.branelor.forms.ui.RoomsFormsFragment
import lifecycle.repeatOnLifecycleState

suspend fun C_2.repeatOnStartedCoroutine(fragment: RoomsFormsFragment) {
    with(fragment) {
        repeatOnLifecycleState(Lifecycle.State.STARTED) {
            observePendingCountsCoroutine(fragment)
        }
    }
}
