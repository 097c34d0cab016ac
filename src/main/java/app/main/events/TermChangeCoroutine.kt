package app.main.events

import repository.SectionsRepository

// Switches to the school's first term when it differs from the current one; otherwise runs the callback.
suspend fun termChangeCoroutine(viewModel: com.branelor.app.main.activity.MainActivityViewModel, callback: (() -> Unit)?) {
        // Only the first term is checked; if the current term already matches or there are no
        // terms, the callback runs instead of switching.
        val scope = viewModel.currentSchoolUseCase.getSchool()
        val firstScope = scope.terms.firstOrNull()

        firstScope?.let {
            val secTemp = (viewModel.currentSectionUseCase as SectionsRepository).getCurrentTerm()
            if (secTemp.id != firstScope.id) {
                (viewModel.currentSectionUseCase as SectionsRepository)
                        .setCurrentTerm(firstScope.id)
            } else {
                callback?.invoke()
            }
        } ?: run {
            callback?.invoke()
        }
    }
