// Stand-in for androidx.window.core's specification check (ValidSpecification, SpecificationComputer.VerificationMode, AndroidLogger) under made-up names: the served classes are internal to the window library.
package verification

import android.util.Log

/** What a failed check does: throw, log, or nothing. */
enum class VerificationMode { STRICT, LOG, QUIET }

/** Where a check's failures are logged. */
interface VerificationLogger {
    fun debug(tag: String, message: String)
}

/** Logs to the Android log. */
object DefaultLogger : VerificationLogger {
    override fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}

/** A value that is checked under [verificationMode], failures going to [logger]. */
class Verifier(
    @JvmField val value: Any,
    @JvmField val verificationMode: VerificationMode,
    @JvmField val logger: VerificationLogger,
)
