/*
 * Handles a section choice in the view model. Reselecting the current section can simply notify
 * observers. A forms detail section is fetched and sent as a FormDetailsEvent, and any other type
 * becomes the repository's current section.
 */
package app.media.menu

import app.forms.details.FormDetailsEvent
import com.branelor.media.menu.ui.SectionsMenuViewModel
import dto.FormDetailsDto
import model.DiningStateUpdate
import app.menu.model.DiningTab
import resource.ResourceSuccess
import results.isSuccess

internal suspend fun SectionsMenuViewModel.doSelectSection(
        newSection: DiningStateUpdate,
        shouldUpdateAdapter: Boolean
    ) {

        val currentSection = sectionsRepository.getCurrentSection()

        // Reselecting the current section only notifies observers when asked to
        if (currentSection.id == newSection.id && currentSection.type == newSection.type) {
            if (shouldUpdateAdapter) {
                // A new Any() never equals the previous value, so observers see a change even
                // though it carries no data.
                mutableSelectedSection.value = Any()
            }
            return
        }

        // Only the forms detail branch sends an event, and it leaves the repository's current
        // section as it was.
        when (newSection.type) {
            DiningTab.FORMS_V2_DETAIL -> {
                val result = formV2ByIdUseCase(newSection.id.toString())
                // A failed fetch returns with no event and no observer update.
                if (!result.isSuccess()) return
                val formDetails = (result as ResourceSuccess<*>).data as FormDetailsDto
                // Only the section types with these ordinals pass true
                val shouldRefresh = when (newSection.type.ordinal) {
                    0, 1, 3, 13 -> true
                    else -> false
                }
                sendEvent(FormDetailsEvent(formDetails.toFormDetailUI(), shouldRefresh))
                if (shouldUpdateAdapter) {
                    mutableSelectedSection.value = Any()
                }
            }
            else -> sectionsRepository.setCurrentSection(newSection.id, type = newSection.type)
        }
    }
