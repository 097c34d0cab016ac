package domain.ward

import app.ward.WardRepository
import app.account.UserProfile
import model.Ward
import app.prefs.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow

class WardDataSource (val repository : WardRepository, val kind : Int){
    /**
     * Kind 0 resets the cached user, wards and selection to empty values and returns Unit. Any
     * other kind returns the stored ward id, or "" if none is stored.
     */
    fun load(): Any {
        when(kind) {
            0 -> {
                val cache = repository.localDataSource.cache
                cache.user.value = UserProfile()
                cache.wards.value = emptyList<Ward>()
                cache.selectedWard.value = Ward()
                return Unit
            }
            else -> {
                val preferences = repository.localDataSource.preferences as PreferenceStore
                return preferences.settings.sharedPreferences.getString("last_selected_ward", "") ?: ""
            }
        }
    }
    /** The signed-in user's flow (what kind 1's [flow] gives), typed. */
    fun currentUser(): MutableStateFlow<UserProfile> = repository.localDataSource.cache.user

    /** [currentUser], under the name the thread members' loader calls. */
    fun getUser(): MutableStateFlow<UserProfile> = currentUser()

    /** The selected ward's flow (what the other kinds' [flow] gives), typed. */
    fun currentWard(): MutableStateFlow<Ward> = repository.localDataSource.cache.selectedWard

    /** The wards' flow (what kind 3's [flow] gives), typed. */
    fun currentWards(): MutableStateFlow<List<Ward>> = repository.localDataSource.cache.wards

    /** The flow [flow] gives, for callers that read the source as a use case. */
    operator fun invoke(): MutableStateFlow<*> = flow()

    /**
     * Kind 1 gives the user flow and kind 3 the wards' list. Every other kind, including 0, gives
     * the selected-ward flow.
     */
    fun flow(): MutableStateFlow<*> {
        when(kind) {
            1 -> return repository.localDataSource.cache.user
            3 -> return repository.localDataSource.cache.wards
            else -> return repository.localDataSource.cache.selectedWard

        }
    }
}
