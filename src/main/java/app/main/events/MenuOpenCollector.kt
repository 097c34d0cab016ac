/*
 * Top-level suspend functions that each collect one view-model flow for the whole life of the
 * calling coroutine. Each value goes to a Java-written coroutine, and the function waits for that
 * coroutine before taking the next value.
 */
package app.main.events

import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import lf.JavaCoroutines

/**
 * Each press of the menu button (a toggle of the shared menu state): a shown menu is closed,
 * otherwise the menu opens, the school's sections ([OpenMenuOneCoroutine]) or, while the rooms
 * menu is selected, the rooms menu ([OpenMenuTwoCoroutine]).
 */
suspend fun OpenMenuCollector(activity: MainActivity) {
    // The first value collected is skipped, so only later toggles act, and open is passed to the
    // opening coroutine untouched.
    activity.sharedMenuViewModel.menuFlow.drop(1).collect { open ->
        val current = activity.navController.currentDestination?.id
        if (current == R.id.topLevelMenuOne || current == R.id.topLevelMenuTwo) {
            activity.navController.popBackStack()
        } else {
            // Typed Any because both coroutine classes go to the same Java invoke.
            val coroutine: Any =
                if (activity.sharedMenuViewModel.roomsSelected.value) OpenMenuTwoCoroutine(activity, null)
                else OpenMenuOneCoroutine(activity, null)
            suspendCoroutineUninterceptedOrReturn<Any?> { JavaCoroutines.invoke(coroutine, open, it) }
        }
    }
}

/**
 * Each section that becomes the current one (picked in the sections menu) is queued for the
 * main screen to open ([ApplyOrganizationStateCoroutine]).
 */
suspend fun SelectedSectionCollector(activity: MainActivity) {
    // A null current section is skipped, so the view state only queues real sections.
    activity.mainViewModel.sectionsRepository().filterNotNull().collect { section ->
        suspendCoroutineUninterceptedOrReturn<Any?> {
            JavaCoroutines.invoke(ApplyOrganizationStateCoroutine(activity.mainViewModel, null), section, it)
        }
    }
}
