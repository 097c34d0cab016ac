package domain.ward

import Jf.E0_2
import app.ward.WardRepository
import app.account.UserProfile
import model.Ward
import app.prefs.PreferenceStore

class WardDataSource (val repository : WardRepository, val kind : Int){
    /**
     * Kind 0 resets the cached user, wards and selection to empty values and returns Unit. Any
     * other kind returns the stored ward id, or "" if none is stored.
     */
    fun load(): Any {
        when(kind) {
            0 -> {
                val cache = repository.localDataSource.cache
                cache.user.l(UserProfile())
                cache.wards.l(emptyList<Ward>())
                cache.selectedWard.l(Ward())
                return Unit
            }
            else -> {
                val preferences = repository.localDataSource.preferences as PreferenceStore
                return preferences.settings.sharedPreferences.getString("last_selected_ward", "") ?: ""
            }
        }
    }
    /** The signed-in user's flow (what kind 1's [flow] gives), typed. */
    fun currentUser(): E0_2<UserProfile> = repository.localDataSource.cache.user

    /** [currentUser], under the name the thread members' loader calls. */
    fun getUser(): E0_2<UserProfile> = currentUser()

    /** The selected ward's flow (what the other kinds' [flow] gives), typed. */
    fun currentWard(): E0_2<Ward> = repository.localDataSource.cache.selectedWard

    /** The wards' flow (what kind 3's [flow] gives), typed. */
    fun currentWards(): E0_2<List<Ward>> = repository.localDataSource.cache.wards

    /** The flow [flow] gives, for callers that read the source as a use case. */
    operator fun invoke(): E0_2<*> = flow()

    /**
     * Kind 1 gives the user flow and kind 3 the wards' list. Every other kind, including 0, gives
     * the selected-ward flow.
     */
    fun flow(): E0_2<*> {
        when(kind) {
            1 -> return repository.localDataSource.cache.user
            3 -> return repository.localDataSource.cache.wards
            else -> return repository.localDataSource.cache.selectedWard

        }
    }
}
