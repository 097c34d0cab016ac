package app.login

import com.branelor.auth.login.ui.CountryCodeSelectorFragment

/**
 * Replaces the adapter's list with the given codes.
 */
suspend fun CountryCodeListCoroutine(
    fragment: CountryCodeSelectorFragment,
    countryCodeList: List<CountryCodeMapperKt.CountryCode>
) {
    fragment.adapter.submitList(countryCodeList)
}
