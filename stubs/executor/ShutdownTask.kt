// Stand-in for Firebase Crashlytics' executor shutdown hook (ExecutorUtils.addDelayedShutdownHook's runnable) under a made-up name: on JVM exit it shuts the executor down, waits up to 2 units of timeUnit, then stops what is still running.
package executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

class ShutdownTask(
    @JvmField val serviceName: String,
    @JvmField val service: ExecutorService,
    @JvmField val timeUnit: TimeUnit,
) : Runnable {
    /**
     * Unlike Crashlytics' shutdown hook, this writes no debug log before or after shutting the
     * executor down.
     */
    override fun run() {
        try {
            service.shutdown()
            if (!service.awaitTermination(2, timeUnit)) {
                service.shutdownNow()
            }
        } catch (e: InterruptedException) {
            service.shutdownNow()
        }
    }
}
