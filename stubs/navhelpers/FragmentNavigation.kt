// Stand-in for androidx.navigation.fragment.NavHostFragment.findNavController under its machine-made name: hands on to the served library.
package navhelpers

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object FragmentNavigation {
    /** The navigation controller of the nav host that holds [fragment]. */
    @JvmStatic
    fun controllerOf(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** The same controller, under the name the web view's download listener uses. */
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
