/*
 * Shared no-op listeners, so optional callbacks can default to a value rather than null.
 */
package app.attachments

/**
 * The no-op defaults for the attachments sheet's optional callbacks (beside the IGNORE_* handlers
 * of UnitLambda.kt).
 */
object UnitLambda {
    @JvmField
    val defaultLinkListener: (List<*>) -> Unit = {}

    @JvmField
    val defaultStatusListener: (Boolean) -> Unit = {}
}
