/*
 * Extension functions that push the terms-of-use view model's three outputs (the accepted flag,
 * the loading flag and the error text) onto the fragment's views. Each one works on its own, so
 * they can be called in any order.
 */
package app.login

import android.widget.Toast
import com.branelor.app.R
import com.branelor.auth.login.ui.TermsOfUseFragment

/*
 * How the terms-of-use screen shows its view model's states. The primary button accepts the terms
 * (listener 0), the secondary one declines them.
 */

/** Once the terms are accepted the header says so and neither button can be pressed again. */
fun TermsOfUseFragment.updateTermsLabel(accepted: Boolean) {
    // A null binding, meaning there is no view, turns every update here into a no-op.
    val binding = binding ?: return
    binding.headerText?.setText(if (accepted) R.string.terms_of_use_accepted else R.string.terms_of_use_title)
    // False only resets the header text and never re-enables the buttons.
    if (accepted) {
        binding.primaryButton?.isEnabled = false
        binding.secondaryButton?.isEnabled = false
    }
}

/** While the acceptance is being recorded the accept button says so and the decline button waits. */
fun TermsOfUseFragment.updateTermsButton(loading: Boolean) {
    val binding = binding ?: return
    binding.primaryButton?.setText(if (loading) R.string.terms_of_use_accepting else R.string.terms_of_use_accept)
    binding.secondaryButton?.isEnabled = !loading
}

/** A failure to load or accept the terms is shown as a message; no error shows nothing. */
fun TermsOfUseFragment.showTermsError(error: String?) {
    // Checking context first keeps requireContext from throwing while the fragment is detached.
    if (error.isNullOrBlank() || context == null) return
    Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
}
