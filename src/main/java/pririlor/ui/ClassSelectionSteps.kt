/*
 * Suspend helpers that pass the rooms menu view model's actions along, one step each.
 */
package pririlor.ui

import com.branelor.pririlor.RoomsMenuViewModel
import model.Ward
import models.ClassSelection

/** The steps [ClassSelectedLambda] runs when a class is chosen in the rooms menu. */

/** The classes of the ward with [wardId] are loaded again. */
suspend fun updateWardsFor(viewModel: RoomsMenuViewModel, wardId: String) {
    // Rebuilds the ward list so that only the matching ward is selected. For example, wards A and
    // B with wardId B give A false and B true.
    viewModel.updateWards(viewModel.wardsList.value.map { it.copy(isSelected = it.id == wardId) })
}

/** [selection] becomes the current class. */
suspend fun selectClass(viewModel: RoomsMenuViewModel, selection: ClassSelection) {
    // Only the class id from the selection is passed on.
    viewModel.setCurrentClass(selection.classId)
}

/** The user's classes are loaded again. */
suspend fun loadClasses(viewModel: RoomsMenuViewModel) {
    viewModel.refreshClasses()
}

/** The id of a ward as the ward use cases' flows give it (their values are untyped there). */
internal val Any.id: String
    get() = (this as Ward).id
