/*
 * Reacts to every navigation destination change in MainActivity. Menu destinations dismiss the
 * view model's dialog, while other destinations only set dialogVisible to false. The web view
 * destination hides the badge and the menu label, sets pendingFlag and sends WebViewEntered.
 */
package app.main.events

import com.branelor.app.R
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.branelor.app.main.activity.MainActivity
import databinding.MainActivityBinding

class MainActivityDestinationListener(
        private val activity: MainActivity
) : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
        ) {
                if (activity.allMenuIds.contains(destination.id)) {
                        activity.getMainViewModel().dismissDialog()
                } else {
                        activity.getMainViewModel().dialogVisible.value = false
                }
                if (destination.id == R.id.webViewFragment) {
                        with(activity.binding as MainActivityBinding) {
                                roomsMenuBadgeView.visibility = View.GONE
                                tvMenu.visibility = View.GONE
                                activity.pendingFlag = true
                                activity.getMainViewModel().handleAction(WebViewEntered)
                        }
                } else {
                        // Runs for every destination other than webViewFragment, so WebViewExited
                        // is sent on each such change, not only when leaving the web view.
                        activity.pendingFlag = false
                        activity.getMainViewModel()
                                .handleAction(WebViewExited)
                }
        }
}
