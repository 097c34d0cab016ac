package app.main.events

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * When no section state exists yet, refreshes the school and starts a term check without awaiting
 * it. Then, if a section is present, it sets up navigation for that section's type id.
 */
suspend fun mainActivityStartupCoroutine(activity: com.branelor.app.main.activity.MainActivity) {
        val viewModel = activity.getMainViewModel()
        if (viewModel.sectionsState.value == null) {
            activity.getMainViewModel().currentSchoolUseCase.refreshSchool()
            with(activity.getMainViewModel()) {
                viewModelScope.launch {
                    termChangeCoroutine(this@with, null)
                }
            }
        }
        // A null section leaves navigation untouched.
        val currentSection = activity.getMainViewModel().sectionsState.value
        currentSection?.let { section ->
            activity.setupNavigationWithSection(section.type.id, null)
        }
    }
