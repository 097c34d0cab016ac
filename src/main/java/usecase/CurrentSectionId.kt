/*
 * Waits for the section flow's first value. A null value, or one of another type, throws
 * IllegalStateException instead of returning an id.
 */
package usecase

import kotlinx.coroutines.flow.first
import model.DiningStateUpdate

/** The id of the selected media section; throws when no section is selected. */
suspend fun CurrentSectionUseCase.currentSectionId(): String {
    val section = invoke().first() as? DiningStateUpdate
    return checkNotNull(section) { "No section is selected" }.id
}
