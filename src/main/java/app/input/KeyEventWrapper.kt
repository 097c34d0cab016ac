/*
 * Wraps an Android KeyEvent in a data class whose toString shows it.
 */
package app.input

import android.view.KeyEvent

data class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
