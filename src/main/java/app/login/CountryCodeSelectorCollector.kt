package app.login

import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels an unfinished submit when a newer country list arrives, so only the latest
 * list is shown.
 */
suspend fun CountryCodeSelectorFragment.collectCountryCodeSelection() {
    viewModel.countries.collectLatest { countries -> submitCountries(countries) }
}
