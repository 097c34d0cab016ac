/*
 * Routes text changes by kind: kind 2 acts on every change in onTextChanged, and kind 3 acts once
 * the edit is applied, in afterTextChanged. Other kinds do nothing.
 */
package watchers

import android.text.Editable
import android.text.TextWatcher
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment

/**
 * One TextWatcher for several inputs; [kind] picks the branch and what [target] is. Kind 2: the
 * country code selector's search filters its countries as the user types. Kind 3: the phone
 * sign-in page's number clears the number's error and enables the send-code button from 10
 * characters on.
 */
class SearchTextWatcher(private val kind: Int, private val target: Any) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // kind and target must agree, or the cast throws ClassCastException.
        if (kind == 2) {
            (target as CountryCodeSelectorFragment).viewModel.filterCountries(s?.toString().orEmpty())
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        if (kind == 3) {
            // Does nothing while the fragment has no binding.
            val binding = (target as LoginPhoneFragment).binding ?: return
            binding.phoneLayout.isErrorEnabled = false
            // Length counts every character: "555 1234" is 8 and keeps the button off, while
            // "5551234567" is 10 and turns it on.
            binding.nextButton.isEnabled = editable.toString().length >= 10
        }
    }
}
