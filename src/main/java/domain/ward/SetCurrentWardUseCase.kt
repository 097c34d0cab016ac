package domain.ward

import app.ward.WardRepository
import app.prefs.PreferenceStore

/**
 * Selects again the ward the user last chose (kept as "last_selected_ward"); nothing happens when
 * none was chosen or it is not among the loaded wards (not loaded yet, or gone).
 */
class SetCurrentWardUseCase(private val repository: WardRepository) {
    suspend operator fun invoke() {
        val preferences = repository.localDataSource.preferences as PreferenceStore
        val lastSelectedId = preferences.settings.sharedPreferences.getString("last_selected_ward", "") ?: ""
        if (lastSelectedId.isNotEmpty() && repository.localDataSource.wardStateHolder.wards.value.any { it.id == lastSelectedId }) {
            repository.selectWardById(lastSelectedId)
        }
    }
}
