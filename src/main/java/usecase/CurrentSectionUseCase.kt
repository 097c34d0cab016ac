/*
 * Exposes the selected section as an untyped flow. The section property and requireCurrentSection
 * both call invoke, and requireCurrentSection takes only the first emission and casts it to
 * DiningStateUpdate.
 */
package usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import model.DiningStateUpdate

/** The section of the school's media menu that is selected, as a flow (null until one is). */
interface CurrentSectionUseCase {
    operator fun invoke(): Flow<Any?>

    /** The selected section, as [invoke] gives it. */
    val section: Flow<Any?>
        get() = invoke()

    /** The selected section; throws when none is selected. */
    suspend fun requireCurrentSection(): DiningStateUpdate =
        checkNotNull(invoke().first() as? DiningStateUpdate) { "No section is selected" }
}
