/*
 * Extension members on the sections and schools menu view models. They expose internal use cases,
 * flags and lists under the names the menu code reads, and add helpers that select a section, send
 * an event and map a form for its details screen.
 */
package app.media.menu

import androidx.lifecycle.viewModelScope
import app.forms.details.FormDetailUI
import com.branelor.media.menu.ui.SectionsMenuViewModel
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import dto.FormDetailsDto
import kotlinx.coroutines.launch
import model.DiningStateUpdate
import repository.SectionsRepository

/** The school's sections; the current-section use case is the sections repository. */
internal val SectionsMenuViewModel.sectionsRepository: SectionsRepository
    get() = currentSectionUseCase as SectionsRepository

/** The use case that loads one form by its id. */
internal val SectionsMenuViewModel.formV2ByIdUseCase
    get() = getFormV2ByIdUseCase

/** The use case that loads one page of the school's forms. */
internal val SectionsMenuViewModel.formsOnFormPageUseCase
    get() = getFormsOnFormPage

/** Whether the school has no forms: the forms v2 section is then left out of the menu. */
internal val SectionsMenuViewModel.loadingState
    get() = _loadingState

/** The user tapped [section] in the menu: it becomes the current section. */
fun SectionsMenuViewModel.selectSection(section: DiningStateUpdate, shouldUpdateAdapter: Boolean) {
    // Launched in viewModelScope, so the selection finishes after this call returns and is
    // cancelled if the view model is cleared first. Two quick taps launch two selections that may
    // overlap.
    viewModelScope.launch { doSelectSection(section, shouldUpdateAdapter) }
}

/** Sends [event] to the menu screen. */
internal fun SectionsMenuViewModel.sendEvent(event: Any) = emit(event)

/** The form as the form details screen shows it. */
internal fun FormDetailsDto.toFormDetailUI(): FormDetailUI = FormDetailUI(id, title, description)

/** The schools (organizations) the user can pick in the menu. */
internal val SchoolsMenuViewModel.organizations
    get() = schools
