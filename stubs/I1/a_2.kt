// Stand-in for androidx.hilt.work.HiltWorkerFactory (androidx.hilt:hilt-work, not served) under its machine-made name: a WorkerFactory that builds each worker class through the assisted factory bound to its class name.
package I1

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

class a_2(
    private val workerFactories: Map<String, Provider<out WorkerAssistedFactory<out ListenableWorker>>>,
) : WorkerFactory() {

    /** The assisted factory of one worker class (androidx.hilt.work.WorkerAssistedFactory). */
    fun interface WorkerAssistedFactory<T : ListenableWorker> {
        fun create(appContext: Context, parameters: WorkerParameters): T
    }

    /** Null for a worker class with no factory, so WorkManager falls back to its default. */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? =
        workerFactories[workerClassName]?.get()?.create(appContext, workerParameters)
}
