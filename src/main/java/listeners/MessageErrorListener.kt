/*
 * Receives failure texts to show to the user.
 */
package listeners

/** Told when an operation fails; [showMessage] gets the failure's text. */
interface MessageErrorListener {
    fun showMessage(message: String)
}
