/*
 * Forwards clicks on a PermissionEmbedded view to one of its two callbacks. setFor 0 and 3 invoke
 * onNotNowTapped, while 1, 2 and any other value invoke onAskPromptTapped.
 */
package app.ui.listeners

import android.view.View
import com.branelor.core.ui.customviews.PermissionEmbedded

class PermissionEmbeddedClickListener(
    private val permissionView: PermissionEmbedded,
    private val setFor: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (setFor) {
            0 -> {
                permissionView.onNotNowTapped.invoke()
            }
            1 -> {
                permissionView.onAskPromptTapped.invoke()
            }
            2 -> {
                permissionView.onAskPromptTapped.invoke()
            }
            3 -> {
                permissionView.onNotNowTapped.invoke()
            }
            else -> permissionView.onAskPromptTapped.invoke()
        }
    }
}
