/*
 * Submits a country code list to the selector fragment's adapter for display, in one call.
 */
package app.login

import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.adapters.CountryCode

suspend fun CountryCodeListCoroutine(
    fragment: CountryCodeSelectorFragment,
    countryCodeList: List<CountryCode>
) {
    fragment.adapter.submitList(countryCodeList)
}
