/*
 * Gives each application-wide scope its own SupervisorJob, so one failing coroutine does not
 * cancel the others in that scope. Index 2 runs on Dispatchers.Default and every other index runs
 * on Dispatchers.IO.
 */
package app.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The application-wide coroutine scopes that the singleton graph hands out (ids 25, 46 and 48);
 * [index] tells them apart. Work launched in one outlives any screen and is cancelled only with
 * the process.
 */
class ProviderContext(
    @JvmField val provider: SwitchingProvider2,
    @JvmField val index: Int
) : CoroutineScope {
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + (if (index == 2) Dispatchers.Default else Dispatchers.IO)
}
