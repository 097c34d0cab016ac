package app.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.auth.login.ui.adapters.CountryCode
import java.io.Serializable

/** Navigation arguments of the country code selector. */
data class CountryCodeSelectorFragmentArgs(
    val countries: Array<out CountryCode>,
    val selectedCountry: CountryCode,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountryCodeSelectorFragmentArgs {
            // The class loader must be set before reading parcelables, or CountryCode cannot be
            // unparcelled.
            bundle.classLoader = CountryCodeSelectorFragmentArgs::class.java.classLoader
            // A missing key and a stored null are separate failures with separate messages.
            if (!bundle.containsKey("countries")) {
                throw IllegalArgumentException("Required argument \"countries\" is missing and does not have an android:defaultValue")
            }
            // The parcelable array is cast element by element; a non-CountryCode entry throws
            // ClassCastException.
            var countries: Array<out CountryCode>? =
                bundle.getParcelableArray("countries")?.map { it as CountryCode }?.toTypedArray()
            if (countries == null) {
                throw IllegalArgumentException("Argument \"countries\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("selectedCountry")) {
                throw IllegalArgumentException("Required argument \"selectedCountry\" is missing and does not have an android:defaultValue")
            }
            var selectedCountry : CountryCode?
            if(Parcelable::class.java.isAssignableFrom(CountryCode::class.java) || Serializable::class.java.isAssignableFrom(CountryCode::class.java)) {
                selectedCountry = bundle.get("selectedCountry") as CountryCode?
            } else {
                throw UnsupportedOperationException(
                    "${CountryCode::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (selectedCountry == null) {
                throw IllegalArgumentException("Argument \"selectedCountry\" is marked as non-null but was passed a null value.")
            }
            // Both arguments are non-null here; any missing or null value threw above.
            return CountryCodeSelectorFragmentArgs(countries, selectedCountry)
        }
    }
}
