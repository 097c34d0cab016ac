/*
 * Applies a MainViewState to MainActivity's views and navigation, and compares it against the
 * previously rendered activity.uiState, so it must see each state in order. It marks the Rooms
 * selection in the shared menu view model, sets badge and switch visibility, may show the
 * translations onboarding dialog, and navigates to the last queued section before removing it.
 * When the menu type changes, entering Rooms navigates or syncs if auth succeeded, and otherwise
 * sets pendingFlag, asks for notification permission and clears classes. Leaving Rooms launches
 * the startup coroutine. The state is then stored as activity.uiState.
 */
package app.main.events

import android.Manifest
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ext.isTrue
import app.util.isPositiveOrNull
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import kotlinx.coroutines.launch

/**
 * Renders a [MainViewState] on [MainActivity].
 */
internal class MainActivityStateRenderer(private val activity: MainActivity) {
    suspend fun render(currentMainState: MainViewState) {
        activity.sharedMenuViewModel.roomsSelected.value =
            currentMainState.menuType is RoomsMenuType

        // The badge is visible only in the Rooms menu and only when isPositiveOrNull holds for the
        // unread badge value; every other case hides it.
        activity.binding.roomsMenuBadgeView.visibility = when {
            currentMainState.menuType !is RoomsMenuType -> View.GONE
            activity.mainViewModel.unreadBadgesState.flow.value.isPositiveOrNull() -> View.VISIBLE
            else -> View.GONE
        }

        // The dialog opens on each render that carries the flag; saving writes the chosen language
        // to the view model, and the more-languages link sends MoreLanguagesClickedEvent.
        if (currentMainState.showTranslations) {
            TranslationsOnboardingDialogFragment.show(
                fragmentManager = activity.supportFragmentManager,
                currentLanguage = activity.mainViewModel.state.value.currentLanguage,
                deviceLanguage = activity.mainViewModel.state.value.deviceLanguage,
                onSaveClick = {
                    activity.mainViewModel.currentLanguage = it
                },
                onMoreLanguagesClick = {
                    activity.mainViewModel.handleAction(MainViewAction.MoreLanguagesClickedEvent)
                }
            )
        }

        // Only the last queued section is handled per render, and it is removed afterwards so the
        // same section does not navigate twice.
        currentMainState.sections.lastOrNull()?.let {
            if (activity.mainViewModel.isFormValid()) {
                if (it.sectionType == SectionKind.ROOMS) {
                    // With a valid form, a non-login Rooms section while accept_terms_of_use is
                    // false navigates with the saved state and then clears it, the credentials and
                    // badgesFlow. Otherwise that state is cleared only when badgesFlowView equals
                    // this section's type, and a non-Rooms section navigates nowhere.
                    if (it.type != MessageFlagRemoveEvent.LOGIN && !activity.mainViewModel.sharedPreferencesManager.getBoolean("accept_terms_of_use", false)) {
                        activity.mainViewModel.run {
                            activity.navigateTo(it.type.routeId, savedState)
                            savedState = null
                            username = ""
                            password = ""
                            badgesFlow.value = null
                        }
                    } else {
                        activity.navigateTo(it.type.routeId, activity.mainViewModel.savedState)
                        if (activity.mainViewModel.badgesFlowView.value?.equals(it.type) == true) {
                            activity.mainViewModel.run {
                                savedState = null
                                username = ""
                                password = ""
                                badgesFlow.value = null
                            }
                        }
                    }
                }
            } else {
                // An invalid form navigates to the section whatever its type, and the saved state
                // is left in place.
                activity.navigateTo(it.type.routeId, activity.mainViewModel.savedState)
            }

            activity.mainViewModel.removeMenuSection(it)
        }

        activity.binding.branelorSwitch.visibility = when (currentMainState.isSwitchHidden) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        activity.binding.branelorSwitch.setRoomsEnabled(currentMainState.menuType == RoomsMenuType)

        // This block runs only when the menu type differs from an earlier render; the first
        // render, with uiState null, skips it.
        if (activity.uiState != null && activity.uiState?.menuType != currentMainState.menuType) {
            if (currentMainState.menuType == RoomsMenuType) {
                // With successful auth, both form states navigate to the current destination, and
                // an invalid form also triggers syncData.
                if (activity.mainViewModel.authState.flow.value.state.success.isTrue() && activity.mainViewModel.isFormValid()) {
                    activity.navigateToCurrent()
                } else if (activity.mainViewModel.authState.flow.value.state.success.isTrue() && !activity.mainViewModel.isFormValid()) {
                    activity.navigateToCurrent()
                    activity.mainViewModel.syncData()
                } else if (!activity.mainViewModel.authState.flow.value.state.success.isTrue()) {
                    // Without successful auth, pendingFlag is set, which also hides tvMenu in
                    // ViewEffectHandler, and POST_NOTIFICATIONS is requested only on API 33 and
                    // later.
                    activity.pendingFlag = true
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity.activityResultLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                    activity.mainViewModel.classesRepository.clear(null)
                }
            } else {
                // Leaving Rooms clears the pending flag and runs the startup coroutine in the
                // activity's lifecycle scope.
                activity.pendingFlag = false
                activity.lifecycleScope.launch {
                    mainActivityStartupCoroutine(activity)
                }
            }
        }

        // Stored last, so the next render compares against this state.
        activity.uiState = currentMainState
    }
}
