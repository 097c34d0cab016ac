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

    /**
     * Shows the countries whose name or calling code holds [query] (ignoring case); a blank query
     * shows them all.
     */
    fun filterCountries(query: String) {
        val text = query.trim()
        countries.value =
            if (text.isEmpty()) countryList
            else countryList.filter { it.name.contains(text, true) || it.countryCodeNumber.contains(text) }
    }
}
