/*
 * Runs a new StreamsLifecycleBlock each time the fragment reaches STARTED; it is cancelled on
 * stop, and invoke suspends until destruction.
 */
package streams

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.rooms.streams.ui.StreamsFragment

internal class StreamsLifecycleCollector(private val fragment: StreamsFragment) {

    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StreamsLifecycleBlock(fragment).invoke()
        }
    }
}
