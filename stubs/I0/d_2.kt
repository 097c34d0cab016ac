// Stand-in for an R8-merged static-helper class under its machine-made name: `l(vm)` = androidx.lifecycle.ViewModelKt.getViewModelScope, `g(fragment)` = androidx.navigation.fragment.NavHostFragment.findNavController.
package I0

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineScope

object d_2 {
    @JvmStatic
    fun l(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun g(fragment: Fragment): NavControllerView =
        NavControllerView(NavHostFragment.findNavController(fragment))

    /**
     * A served [NavController] under the member names that the machine-made callers use:
     * `p()` = popBackStack(), `q(id, inclusive)` = popBackStack(id, inclusive),
     * `l(id, args, options, extras)` = navigate(id, args, options, extras).
     */
    class NavControllerView(@JvmField val controller: NavController) {
        fun p(): Boolean = controller.popBackStack()

        fun q(destinationId: Int, inclusive: Boolean): Boolean =
            controller.popBackStack(destinationId, inclusive)

        fun l(resId: Int, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
            controller.navigate(resId, args, navOptions, navigatorExtras)
        }
    }
}
