/*
 * Runs in one of two branches. With no user id but a logged-in state, it loads the user, stores
 * their id, loads their wards and returns. Otherwise it reads the saved ward id from shared
 * preferences and selects that ward only if one of the loaded wards has that id.
 */
package domain.ward

import app.account.UserProfile
import app.auth.AuthRepository
import app.ward.WardRepository
import app.prefs.PreferenceStore
import resource.ResourceSuccess

/**
 * Selects again the ward the user last chose (kept as "last_selected_ward"); nothing happens when
 * none was chosen or it is not among the loaded wards (not loaded yet, or gone). A session renewed
 * without a sign-in (a returning user's, at the app's start) has no user loaded yet: the user and
 * their wards are loaded as sign-in loads them, which selects the last chosen ward.
 */
class SetCurrentWardUseCase(private val repository: WardRepository, private val authRepository: AuthRepository) {
    suspend operator fun invoke() {
        if (authRepository.userId.value.isEmpty() && authRepository.loginStateView.value.content.data) {
            // If the user load fails or does not give a UserProfile, the call returns here with
            // nothing stored.
            val user = (CurrentUserUseCase(repository).loadUser() as? ResourceSuccess<*>)?.data as? UserProfile ?: return
            authRepository.userId.value = user.id
            WardListUseCase(repository).loadWards(authRepository.userState.value.id)
            return
        }
        val preferences = repository.localDataSource.preferences as PreferenceStore
        val lastSelectedId = preferences.settings.sharedPreferences.getString("last_selected_ward", "") ?: ""
        // The saved id is only checked against wards already loaded, so with none loaded nothing
        // is selected.
        if (lastSelectedId.isNotEmpty() && repository.localDataSource.wardStateHolder.wards.value.any { it.id == lastSelectedId }) {
            repository.selectWardById(lastSelectedId)
        }
    }
}
