/*
 * One callback class serves several unrelated MainActivity events. caseIndex is fixed at
 * construction and picks the branch, and p1 is cast to the type that branch expects, so a
 * mismatched argument throws ClassCastException. The branches toggle the dim overlay, show a
 * message, open the schools sheet, navigate on a result, pass rooms-view and locale changes to the
 * view model, update the rooms badge, or set a NavOptionsBuilder's popUpTo target.
 */
package app.main.events

import com.branelor.app.R
import android.view.View
import androidx.navigation.NavOptionsBuilder
import badges.BadgeInfo
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import databinding.MainActivityBinding
import java.util.Locale
import organization.OrganizationItem
import result.ResultHolder
import utils.DimensionUtils

class MainActivityCallback(
        private val activity: MainActivity,
        private val caseIndex: Int
) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
                when (caseIndex) {
                        0 -> {
                                // p1 must be a Boolean. True shows both the dim group and the
                                // ripple view; false removes both from layout with GONE.
                                val visibility = p1 as Boolean
                                val binding = activity.binding as MainActivityBinding
                                if (visibility) {
                                        // Posted to the view's queue, so onOverlayShown runs after
                                        // the visibility changes below have been applied, not
                                        // before them.
                                        binding.dimVisualizationGroup.post {
                                                activity.onOverlayShown()
                                        }
                                        binding.dimVisualizationGroup.visibility = View.VISIBLE
                                        binding.dimRippleView.visibility = View.VISIBLE
                                } else {
                                        binding.dimVisualizationGroup.visibility = View.GONE
                                        binding.dimRippleView.visibility = View.GONE
                                }
                        }
                        1 -> {
                                val resId = p1 as Int
                                DimensionUtils.showMessage(
                                        (activity.binding as MainActivityBinding).root,
                                        resId,
                                        true
                                )
                        }
                        2 -> {
                                p1 as Array<OrganizationItem>
                                SchoolsMenuBottomSheetDialog.show(
                                        activity.supportFragmentManager
                                )
                        }
                        3 -> {
                                // There are three outcomes. A null value does nothing, true
                                // navigates to dashboardFragment, and false pops the current entry
                                // off the back stack.
                                val isEmpty = (p1 as ResultHolder<*>).requireValue() as Boolean?
                                isEmpty?.let {
                                        if (it) {
                                                activity.navController.navigate(
                                                        R.id.dashboardFragment
                                                )
                                        } else {
                                                activity.navController.popBackStack()
                                        }
                                }
                        }
                        4 -> {
                                val isRoomsView = p1 as Boolean
                                activity.getMainViewModel().setRoomsView(
                                        isRoomsView
                                )
                        }
                        5 -> {
                                val locale = p1 as Locale
                                // The locale is wrapped in LocaleChanged so that it goes through
                                // the view model's action handling.
                                activity.getMainViewModel().handleAction(
                                        LocaleChanged(locale)
                                )
                        }
                        6 -> {
                                val badge = p1 as BadgeInfo
                                (activity.binding as MainActivityBinding).roomsMenuBadgeView.setBadgeCount(
                                        badge.count
                                )
                        }
                        7 -> {
                                val qBuilder = p1 as NavOptionsBuilder
                                // Needs a current destination; when there is none, the !! below
                                // throws NullPointerException. The builder then pops up to that
                                // destination using PopUpConfigs.current.
                                val destinationId = activity.navController.currentDestination?.id
                                qBuilder.popUpTo(
                                        destinationId!!,
                                        PopUpConfigs.current
                                )
                        }
                        else -> {
                                // Any caseIndex other than 0 to 7 reaches this branch, negatives
                                // included. It pops up to the root graph's id with
                                // PopUpConfigs.graph.
                                val qBuilder = p1 as NavOptionsBuilder
                                val graph = activity.navController.graph
                                qBuilder.popUpTo(
                                        graph.id,
                                        PopUpConfigs.graph
                                )
                        }
                }
        }
}
