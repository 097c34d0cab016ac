/*
 * Holds the current school in a state flow and its id in preferences. selectSchool, refreshSchool
 * and getSchool all end in the private load, which fetches from SchoolsApi, then stores the id,
 * then publishes the school. A failed fetch throws before either write, so the flow and the stored
 * id stay as they were. The several flow accessors all expose one read-only view of that state.
 */
package school

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import preferences.SharedPreferencesManager
import retrofit2.HttpException

/**
 * The school the main screen shows: its id is kept in the settings, the school itself is loaded
 * from the server and kept in [school].
 */
class CurrentSchoolUseCase(
    private val api: SchoolsApi,
    private val preferences: SharedPreferencesManager,
) {
    /**
     * Starts null; only a successful load sets it, and nothing here clears it.
     */
    private val current = MutableStateFlow<School?>(null)
    val school: StateFlow<School?> = current

    /** The current school as a flow (null until one is loaded). */
    operator fun invoke(): Flow<School?> = school

    /** The current school as a flow; the same as [invoke]. */
    fun observe(): Flow<School?> = school

    /** The current school as a flow; the same as [invoke]. */
    fun asFlow(): Flow<School?> = school

    /** Loads the school with [schoolId] and makes it the current one; a failed load changes nothing. */
    suspend fun selectSchool(schoolId: Long) {
        load(schoolId)
    }

    /** Loads the current school again, when one is chosen. */
    suspend fun refreshSchool() {
        val schoolId = preferences.getLong(CURRENT_SCHOOL_KEY, 0L)
        // 0 is the stored default, so an id of 0 or less means no school is chosen and nothing is
        // loaded.
        if (schoolId > 0L) load(schoolId)
    }

    /** The current school, loaded when not yet held; throws when no school is chosen. */
    suspend fun getSchool(): School =
        current.value ?: run {
            val schoolId = preferences.getLong(CURRENT_SCHOOL_KEY, 0L)
            // Throws IllegalStateException when no school is held and no positive id is stored.
            check(schoolId > 0L) { "No school is chosen" }
            load(schoolId)
        }

    /** The current school; the same as [getSchool]. */
    suspend fun requireCurrentSchool(): School = getSchool()

    /** The current school; the same as [getSchool]. */
    suspend fun load(): School = getSchool()

    private suspend fun load(schoolId: Long): School {
        val response = api.getSchool(schoolId)
        val school = response.body()
        // A non-2xx response or an empty body throws HttpException from here, out through every
        // caller.
        if (!response.isSuccessful || school == null) throw HttpException(response)
        // Kept before it is published: the school's collectors read its id from the settings.
        preferences.putLong(CURRENT_SCHOOL_KEY, schoolId)
        current.value = school
        return school
    }

    companion object {
        const val CURRENT_SCHOOL_KEY = "current_school_id"
    }
}
