/*
 * Installs a JUnit run listener that sets one JVM-wide uncaught-exception handler as the run
 * starts, before any test, so that from then on every thread's uncaught exception reaches it.
 */
package host

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM the default uncaught-exception handler that a phone's runtime always has.
 * Crashlytics, which the app starts, hands an uncaught exception on to the default handler, or ends
 * the process when there is none; with this one a background thread's exception is printed, as the
 * JVM does by itself, and the run goes on.
 */
class DefaultUncaughtHandler : RunListener() {
    override fun testRunStarted(description: Description?) {
        // Replaces any handler set before the run; the handler only prints and never rethrows or
        // exits, so the failing thread ends while the run continues.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Exception in thread \"${thread.name}\"")
            error.printStackTrace()
        }
    }
}
