package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers view models hand work to. */
object DispatcherSet {
    /** For network, disk and other background work. */
    val background: CoroutineDispatcher
        get() = Dispatchers.IO
}
