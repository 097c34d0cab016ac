package app.resource

import app.api.UnknownApiError

/** Values used when a load gives nothing better. */
object ResourceDefaults {
    /** The error reported for a failure whose cause is not known. */
    @JvmField
    val fallbackError: Any = UnknownApiError
}
