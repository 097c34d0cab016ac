/*
 * Holds a country row's binding together with the view model, coroutine scope and selection
 * callback that CountryCodeAdapter uses when it binds the row.
 */
package U3

import D2.WardItemBinding
import app.login.CountryCodeSelectorViewModel
import viewholder.BaseViewHolder
import androidx.constraintlayout.widget.ConstraintLayout
import com.branelor.auth.login.ui.adapters.CountryCode
import kotlinx.coroutines.CoroutineScope

class CountryCodeViewHolder(
    val binding: WardItemBinding,
    val viewModel: CountryCodeSelectorViewModel,
    val scope: CoroutineScope,
    val selectCountryCode: (CountryCode) -> Unit,
) :
    BaseViewHolder(binding.rootView as ConstraintLayout)
