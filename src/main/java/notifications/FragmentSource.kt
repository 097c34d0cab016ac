/*
 * Returns a fragment-backed value chosen by type on each call: the activity's view-model store or
 * factory, the fragment's arguments, or else the fragment itself.
 */
package notifications

import android.os.Bundle
import androidx.fragment.app.Fragment

// The type selects which fragment-backed value this supplier returns.
class FragmentSource(val type: Int, val fragment: Fragment) : () -> Any {

    fun requireArgs(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")

    override fun invoke(): Any = when (type) {
        1 -> fragment.requireActivity().viewModelStore
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        // These codes throw when the fragment has no arguments.
        8, 11, 16, 20, 23, 25 -> requireArgs()
        else -> fragment
    }
}
