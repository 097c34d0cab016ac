/*
 * Fetches the session flags. On the first success while the view state has no session, it stores
 * the login and sync flags, marks hasSession true and picks one follow-up: a refresh, a class
 * reload, a switch to the login view, or an auth reload. Any non-success result posts the service
 * error toast instead.
 */
package app.main.events

import com.branelor.app.R
import kotlinx.coroutines.flow.update
import resource.ResourceSuccess
import result.ResultState
import session.SessionFlags
import utils.longOrZero

suspend fun mainActivityRefreshCoroutine(model: com.branelor.app.main.activity.MainActivityViewModel) {
        when (val result = model.getSubscriptionsUseCase.invoke()) {
            is ResourceSuccess -> {
                val subscriptions = (result.data as SessionFlags)
                val isLoggedIn = subscriptions.login.isEnabled
                val isSyncing = subscriptions.sync.isEnabled

                val viewState = model.viewStateFlow.value as MainViewState
                // Once hasSession is true, later successes do nothing, so this setup runs once per
                // session.
                if (!viewState.hasSession) {
                    model.mutableViewState.update { currentState ->
                        currentState.copy(
                            isLoggedIn = isLoggedIn,
                            isSyncing = isSyncing,
                            hasSession = true,
                        )
                    }

                    val currentState = model.viewStateFlow.value as MainViewState
                    val currentAuthState = model.authState
                    // Checked first: when logged in with an empty password and username, it only
                    // refreshes, even if sync is enabled.
                    if (currentState.isLoggedIn && model.password.isEmpty() && model.username.isEmpty()) {
                        model.refresh()
                    } else if (currentState.isSyncing && (currentAuthState.value.content as ResultState).get() as Boolean) {
                        model.classesRepository.refreshClasses()
                        if ((model.viewStateFlow.value as MainViewState).isLoggedIn) {
                            model.refresh()
                        }
                    } else if ((model.viewStateFlow.value as MainViewState).isSyncing && !((currentAuthState.value.content as ResultState).get() as Boolean)) {
                        if ((model.viewStateFlow.value as MainViewState).isLoggedIn) {
                            model.refresh()
                        } else {
                            model.setRoomsView(true)
                            model.toggleLogin()
                        }
                        val lastSyncTimeInLong = model.lastSyncTime.longOrZero()
                        // The auth reload happens only when longOrZero gives 0 and isFormValid
                        // returns true.
                        if (lastSyncTimeInLong == 0L && model.isFormValid()) {
                            model.authRepository.reload()
                        }
                    } else {
                        model.refresh()
                    }
                }
            }
            else -> {
                model.sectionsEvents.postValue(R.string.toast_service_error_message)
            }
        }
    }
