/*
 * Routes a selector sheet's button click by kind. Only kind 4 is handled; any other kind throws
 * IllegalArgumentException on click.
 */
package clicks

import android.view.View
import androidx.core.os.bundleOf
import com.branelor.auth.login.ui.CountryCodeSelectorFragment

/**
 * Clicks of the selector sheets, one class for several; [kind] picks the branch. Kind 4: the
 * country code selector's button hands the chosen country to the screen that opened the sheet
 * (fragment result [COUNTRY_CODE_RESULT], the country under [SELECTED_COUNTRY]) and closes it.
 */
class SelectorClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> {
                // Kind 4 requires the target to be the country code selector fragment; any other
                // target throws ClassCastException.
                val fragment = target as CountryCodeSelectorFragment
                val selected = fragment.viewModel.selectedCountryFlow.value
                // The result goes to the parent fragment manager, where the opening screen listens
                // under COUNTRY_CODE_RESULT, and it is set before the sheet is dismissed.
                fragment.parentFragmentManager.setFragmentResult(
                    COUNTRY_CODE_RESULT,
                    bundleOf(SELECTED_COUNTRY to selected),
                )
                fragment.dismiss()
            }
            else -> throw IllegalArgumentException("SelectorClickListener kind $kind")
        }
    }

    companion object {
        const val COUNTRY_CODE_RESULT = "country_code_selection"
        const val SELECTED_COUNTRY = "selectedCountry"
    }
}
