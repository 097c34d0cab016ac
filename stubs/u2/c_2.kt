// Stand-in for androidx.work.Configuration.Builder under its machine-made name (field `a` = workerFactory): collects what e_2 builds the served Configuration from.
package u2

import androidx.work.WorkerFactory

class c_2 {
    /** setWorkerFactory: makes the app's workers; null keeps WorkManager's default. */
    @JvmField
    var a: WorkerFactory? = null
}
