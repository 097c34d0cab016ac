/*
 * Lets the user pick a country code from a searchable list in a bottom sheet. K builds
 * CountryListModel from the navigation arguments and gives it to CountryCodeAdapter. L inflates
 * the layout and fills binding. W attaches the adapter, item spacing, search watcher and button
 * listener to binding's views, then launches CountryCodeObserver. The model and adapter are made
 * in K, while binding exists only from L until N clears it, so K must run before W reads adapter.
 */
package com.branelor.auth.login.ui

import U3.CountryCodeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.t0_2
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.j0_2
import androidx.recyclerview.widget.RecyclerView
import clicks.SelectorClickListener
import collections.CollectionUtils
import bottomsheet.ShortBottomSheetDialogFragment as BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.launchdarkly.sdk.android.J_2
import coroutines.CoroutineHelpers
import utils.DimensionUtils as Dimensions
import decoration.SpacingItemDecoration
import login.CountryCodeObserver
import app.login.CountryCodeSelectorFragmentArgs
import app.login.CountryCodeListCoroutine
import com.branelor.auth.login.ui.adapters.CountryCode
import app.login.CountryCodeSelectorViewModel as CountryListModel
import login.SelectorState
import androidx.navigation.NavArgsLazy
import selectorbinding.FragmentCountryCodeSelectorBinding
import watchers.SearchTextWatcher
import com.branelor.app.R

class CountryCodeSelectorFragment : BottomSheetDialogFragment() {
    /**
     * Set in L and reset to null in N; W's safe calls skip any wiring while it is null.
     */
    @JvmField
    var binding: FragmentCountryCodeSelectorBinding? = null

    @JvmField
    var countryListModel: CountryListModel? = null

    /**
     * Assigned in K; it is lateinit, so reading it in W before K has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: CountryCodeAdapter

    /**
     * Lazily yields the CountryCodeSelectorFragmentArgs from which K reads the selected country
     * and the country list.
     */
    @JvmField
    val viewModelDelegate = NavArgsLazy(CountryCodeSelectorFragmentArgs::class) { j0_2(4, this)() as Bundle }

    @JvmField
    val initialState: SelectorState = SelectorState.INITIAL

    companion object {
        const val ZERO = 0
    }

    /** The list model (the countries and the chosen one), under the name the collectors read. */
    val viewModel: CountryListModel
        get() = countryListModel!!

    /** Shows [countries] in the list. */
    suspend fun submitCountries(countries: List<CountryCode>) = CountryCodeListCoroutine(this, countries)

    override fun K(bundle: Bundle?) {
        super.K(bundle)
        val argsLazy = viewModelDelegate
        // The model starts from the preselected country and the country list from the arguments;
        // the adapter below needs it, so it is built first.
        val model = CountryListModel(
            (argsLazy.value as CountryCodeSelectorFragmentArgs).selectedCountry,
            CollectionUtils.toMutableList((argsLazy.value as CountryCodeSelectorFragmentArgs).countries)
        )
        countryListModel = model

        // The adapter gets the same model instance as countryListModel, along with the scope from
        // CoroutineHelpers.lifecycleScope(this).
        adapter = CountryCodeAdapter(
            model,
            CoroutineHelpers.lifecycleScope(this),
            t0_2(20, this)
        )
    }

    override fun L(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): View {
        // The false flag keeps the inflated tree detached from group, which only supplies layout
        // parameters.
        val view = t().inflate(R.layout.fragment_country_code_selector, group, false)
        // missingId is moved forward before each lookup, so a null result makes the exception name
        // that view. For example, if the button is present but the list is absent, the message
        // names country_code_list.
        var missingId = R.id.country_code_select_button
        val ctaButton = J_2.E(R.id.country_code_select_button, view) as MaterialButton?
        if (ctaButton != null) {
            missingId = R.id.country_code_list
            val recyclerView = J_2.E(R.id.country_code_list, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.country_code_list_container
                val listContainer = J_2.E(R.id.country_code_list_container, view) as LinearLayout?
                if (listContainer != null) {
                    missingId = R.id.search_country_layout
                    val searchLayout = J_2.E(R.id.search_country_layout, view) as TextInputLayout?
                    if (searchLayout != null) {
                        missingId = R.id.search_country_input
                        val editText = J_2.E(R.id.search_country_input, view) as TextInputEditText?
                        if (editText != null) {
                            // The cast assumes the layout root is a NestedScrollView; any other
                            // root fails with ClassCastException.
                            val root = view as NestedScrollView
                            binding = FragmentCountryCodeSelectorBinding(
                                root, ctaButton, recyclerView, listContainer, searchLayout, editText
                            )
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun N() {
        super.N()
        // Clearing binding after the super call drops the view references, while countryListModel
        // and adapter are kept.
        binding = null
    }

    override fun W(view: View) {

        // Every step below uses safe calls, so a null binding leaves the list, search field and
        // button unwired without an error.
        binding?.recyclerView?.adapter = adapter

        binding?.recyclerView?.addItemDecoration(SpacingItemDecoration(Dimensions.dpToPx(8)))

        binding?.editText?.addTextChangedListener(SearchTextWatcher(2, this))

        binding?.ctaButton?.setOnClickListener(SelectorClickListener(4, this))

        // CountryCodeObserver runs in the same helper scope that K gave to the adapter.
        CoroutineHelpers.launch(
            CoroutineHelpers.lifecycleScope(this), null, null, CountryCodeObserver(this, null), 3
        )
    }
}
