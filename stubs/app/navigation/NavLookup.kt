// Stand-in for androidx.navigation.fragment.NavHostFragment.findNavController under its machine-made name: hands on to the served library.
package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object NavLookup {
    /** The navigation controller of the nav host that holds [fragment]. */
    @JvmStatic
    fun find(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
