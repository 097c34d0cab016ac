package selectorbinding

import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * View binding of layout fragment_country_code_selector, built by CountryCodeSelectorFragment from
 * the views it looks up: the button that takes the chosen country, the list of countries, the
 * list's container and the search field.
 */
class FragmentCountryCodeSelectorBinding(
    val root: NestedScrollView,
    val ctaButton: MaterialButton,
    val recyclerView: RecyclerView,
    val listContainer: LinearLayout,
    val searchLayout: TextInputLayout,
    val editText: TextInputEditText,
)
