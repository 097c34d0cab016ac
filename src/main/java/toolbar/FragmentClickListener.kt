/*
 * Handles toolbar clicks in one of two ways. Kind 10 pops the fragment's navigation back stack,
 * and any other kind sends a back press to the host activity's dispatcher.
 */
package toolbar

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Click listener for a fragment's toolbar; kind 10 is the navigation (back) button, which pops the
 * fragment off the back stack.
 */
class FragmentClickListener(val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            10 -> fragment.findNavController().popBackStack()
            else -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
