package app.login

import androidx.lifecycle.ViewModel
import com.branelor.auth.login.ui.adapters.CountryCode
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the list to choose from and the current choice.
 */
class CountryCodeSelectorViewModel constructor(
    initialCountryCode: CountryCode,
    countries: List<CountryCode>
) : ViewModel() {
    /**
     * Fixed copy of the constructor list; only countries below can change.
     */
    val countryList: List<CountryCode> = countries

    val selectedCountryFlow: MutableStateFlow<CountryCode> = MutableStateFlow(initialCountryCode)

    val countries: MutableStateFlow<List<CountryCode>> = MutableStateFlow(countries)
}
