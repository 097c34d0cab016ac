/*
 * Calls the adapter's s only when the value passes isPositiveOrNull.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesListFragment
import app.util.isPositiveOrNull

fun MessagesPositionRefresher(it: Int, fragment: MessagesListFragment) = with(fragment) {
    it.takeIf { it.isPositiveOrNull() }?.apply {
        adapter.s()
    }
}
