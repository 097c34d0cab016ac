package login

import java.util.Locale

/** The do-nothing locale actions that the language dialogs hold until a caller sets its own. */
object LocaleCallbacks {
    /** Ignores the chosen locale. */
    @JvmField
    val DEFAULT: (Locale) -> Unit = {}
}
