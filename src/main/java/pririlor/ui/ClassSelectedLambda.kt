/*
 * Handles three kinds of selection for the rooms menu, chosen by type. Type 0 takes a ClassItem:
 * if a current ward exists, it clears the ward list and reloads it. It then stores the selection's
 * id in the shared selected-class flow and launches class selection and a class reload in the view
 * model scope. Type 1 hands a ClassType to the fragment's selectType in the fragment's lifecycle
 * scope. Any other type sets up a NavOptionsBuilder so that navigation pops back to, and
 * including, the graph's start destination.
 */
package pririlor.ui

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.findNavController
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import models.ClassItem
import models.ClassSelection
import rooms.ClassType

class ClassSelectedLambda(
    val fragment: RoomsMenuFragment,
    val type: Int,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (type) {
            0 -> {
                fragment.getViewModel().let { viewModel ->
                    val classItem = item as ClassItem
                    // A null ward maps to an empty id, which the checks below treat as no ward.
                    val wardResult = viewModel.getCurrentWardUseCase().map { it?.id ?: "" }
                    // Waits for the first emitted ward id; an empty id skips the block.
                    viewModel.viewModelScope.launch {
                        if (wardResult.first().isNotEmpty()) {
                            viewModel.updateWards(emptyList())
                            // The ward is read again after the list is cleared, so the reload uses
                            // whichever ward is current at that point rather than the first id.
                            val latestWardResult = viewModel.getCurrentWardUseCase().map { it?.id ?: "" }
                            val currentWardId = latestWardResult.first()
                            if (currentWardId.isNotEmpty()) {
                                updateWardsFor(viewModel, currentWardId)
                            }
                        }
                    }

                    val selection = ClassSelection(
                        name = classItem.name,
                        classId = classItem.id
                    )

                    // The adapter's check mark compares item ids against this value.
                    viewModel.selectedClassName.value = selection.id

                    // These two launches are separate coroutines, and nothing here orders
                    // selectClass before loadClasses.
                    viewModel.viewModelScope.launch {
                        selectClass(viewModel, selection)
                    }

                    viewModel.viewModelScope.launch {
                        loadClasses(viewModel)
                    }
                }
            }

            1 -> {
                item as ClassType
                // selectType suspends, so it runs in the fragment's lifecycle scope, which is
                // cancelled when that lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.selectType(item)
                }
            }

            else -> {
                val options = item as NavOptionsBuilder
                // The builder arrives here through navOptions in RoomsMenuClickListener.
                options.launchSingleTop = false
                // Popping inclusively removes the start destination and everything above it from
                // the back stack before the new destination is added.
                options.popUpTo(fragment.findNavController().graph.findStartDestination().id) {
                    inclusive = true
                }
            }
        }
    }
}
