/*
 * Runs MessagesFlowCollector while the fragment is at least STARTED, cancels it on stop and starts
 * it afresh on each restart.
 */
package app.chat.thread

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.chat.ui.MessagesListFragment
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.MessagesStartedCollector(fragment: MessagesListFragment) =
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { MessagesFlowCollector(fragment) }
