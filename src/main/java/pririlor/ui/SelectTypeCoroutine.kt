/*
 * Passes a class type to the view model's selectClassType, suspending until that call returns.
 */
package pririlor.ui

import com.branelor.pririlor.RoomsMenuFragment
import rooms.ClassType

suspend fun RoomsMenuFragment.selectType(type: ClassType) {
    getViewModel().let { viewModel ->
        viewModel.selectClassType(type)
    }
}
