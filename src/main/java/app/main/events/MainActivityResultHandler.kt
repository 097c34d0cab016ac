/*
 * Consumes a one-time result from a ResultHolder and updates dialog and login state on the
 * activity's main view model. Success and Error both dismiss the dialog first, then do more only
 * when the search query's section is Rooms. In Rooms, Success may toggle login, sync data and
 * start badge observation, while Error refreshes badges and, for code -1, clears the classes
 * repository. Any other state closes the dialog through dismissDialog in Rooms and by setting
 * dialogVisible to false elsewhere.
 */
package app.main.events

import androidx.lifecycle.lifecycleScope
import com.branelor.app.main.activity.MainActivity
import result.ResultHolder
import result.ResultState
import timber.log.Timber

/**
 * Reacts to a one-time result event in [MainActivity].
 */
internal class MainActivityResultHandler(private val activity: MainActivity) {
    suspend fun handle(it: ResultHolder<*>) {
        // Events that were already handled carry no state
        val a = it.getStateIfNotHandled() ?: return
        when (a) {
            is ResultState.Success -> {
                activity.mainViewModel.dismissDialog()

                if (activity.mainViewModel.searchQuery.flow.value?.sectionType == SectionKind.ROOMS) {
                    // When the form is not valid, login is toggled, and data is synced unless the
                    // launching intent carries a non-empty content_type extra.
                    if (!activity.mainViewModel.isFormValid()) {
                        activity.mainViewModel.toggleLogin()

                        val contentType = activity.intent.getStringExtra("content_type")
                        if (contentType.isNullOrEmpty()) {
                            activity.mainViewModel.syncData()
                        }
                    } else if (activity.mainViewModel.state.value.isLoggedIn && activity.mainViewModel.state.value.isSwitchHidden) {
                        // Login is also toggled when the user is logged in with the switch hidden,
                        // or when the menu type is already Rooms.
                        activity.mainViewModel.toggleLogin()
                    } else if (activity.mainViewModel.state.value.menuType is RoomsMenuType) {
                        activity.mainViewModel.toggleLogin()
                    }

                    // Badge observation runs in the activity's lifecycle scope after whichever of
                    // these Rooms branches applied, including when none of them did.
                    activity.badgesNotifier.observe(activity.lifecycleScope)
                }
            }
            is ResultState.Error -> {
                activity.mainViewModel.dismissDialog()
                val section = activity.mainViewModel.searchQuery.flow.value?.sectionType
                Timber.tag("DEBUG").d("SECTION: $section")
                if (section == SectionKind.ROOMS) {
                    activity.badgesNotifier.updateBadges()
                    // Code -1 clears the classes repository; with the switch hidden, the dialog is
                    // then closed only by setting dialogVisible to false instead of calling
                    // dismissDialog again.
                    if (a.code == -1) {
                        activity.mainViewModel.classesRepository.clear(null)
                        if (activity.mainViewModel.state.value.isSwitchHidden) {
                            activity.mainViewModel.dialogVisible.value = false
                        } else {
                            activity.mainViewModel.dismissDialog()
                        }
                    } else {
                        activity.mainViewModel.dismissDialog()
                    }
                }
            }
            else -> {
                // Other states choose by sectionsState's section, not the search query: Rooms goes
                // through dismissDialog, and any other section only sets dialogVisible to false.
                activity.mainViewModel.run {
                    if (sectionsState.flow.value?.sectionType == SectionKind.ROOMS) {
                        dismissDialog()
                    } else {
                        dialogVisible.value = false
                    }
                }
            }
        }
    }
}
