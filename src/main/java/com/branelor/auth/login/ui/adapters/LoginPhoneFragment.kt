/*
 * Holds a nullable binding from onCreateView to onDestroyView and reaches the shared view model
 * through the parent LoginFragment. The chosen country lives in the view model's initialState2
 * flow: the page checks it against COUNTRIES, shows it in the country field, and replaces it with
 * what the selector sends back as a fragment result. Three LiveData values drive the page. The
 * busy flag clears errors and enables or disables both buttons, the login state opens the code
 * step, and the error message lands on one of the two fields.
 */
package com.branelor.auth.login.ui.adapters

import U3.LoginPhoneFragmentLambda
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.login.CountryCodeSelectorFragmentArgs
import clicks.SelectorClickListener
import com.branelor.app.R
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.auth.login.ui.emailError
import com.branelor.auth.login.ui.loginState
import com.branelor.auth.login.ui.progressVisible
import kotlinx.coroutines.launch
import login.PhoneCodeSent
import loginbinding.LoginPhoneFragmentBinding
import validation.PhoneNumbers
import watchers.SearchTextWatcher

/**
 * The sign-in screen's first page: sign in with a phone number. The country code field opens the
 * country code selector; the send-code button asks the service to send a code to the number
 * (LoginViewModel.requestLogin), and the sign-in button signs in with the code typed
 * (LoginViewModel.startLogin). It shares the screen's view model; a message the view model shows
 * for a failed request appears on the number, or on the code once a code was sent.
 */
class LoginPhoneFragment : Fragment() {

    /**
     * Null before onCreateView and after onDestroyView, which is why the handlers read it through
     * ?. or return early.
     */
    var binding: LoginPhoneFragmentBinding? = null

    /** The sign-in screen's view model (this page is one of its pager's pages). */
    val viewModel: LoginViewModel
        get() = (LoginPhoneFragmentLambda(this, 1).invoke() as LoginFragment).loginViewModel()

    /** getString(), under the name U3.LoginPhoneFragmentLambda calls. */
    fun x(resId: Int): String = getString(resId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login_phone, container, false)
        val pageBinding = LoginPhoneFragmentBinding.bind(view)
        // Stored before returning so that onViewCreated finds it.
        binding = pageBinding
        return pageBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wires nothing if the binding is missing.
        val pageBinding = binding ?: return
        // Read once, because the getter goes through the parent fragment on every call.
        val model = viewModel

        // The chosen country is the view model's; the selector hands a new choice back here.
        if (model.initialState2.value.name !in COUNTRIES.map { it.name }) {
            // The check is by name, so Canada stays apart from United States although both are
            // "+1". A held country not in the list, such as "Peru", is replaced by United States.
            model.initialState2.value = COUNTRIES.first()
        }
        // Writes, for example, "+44 United Kingdom" into the field each time the choice changes,
        // and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            model.initialState2.collect { country ->
                binding?.countryCodeInput?.setText("${country.countryCodeNumber} ${country.name}")
            }
        }
        // The selector is a child of this page, so its result arrives here; a result with no
        // country changes nothing.
        childFragmentManager.setFragmentResultListener(SelectorClickListener.COUNTRY_CODE_RESULT, viewLifecycleOwner) { _, result ->
            BundleCompat.getParcelable(result, SelectorClickListener.SELECTED_COUNTRY, CountryCode::class.java)
                ?.let { model.initialState2.value = it }
        }
        pageBinding.countryCodeInput.setOnClickListener { openCountryCodeSelector() }
        pageBinding.countryCodeLayout.setOnClickListener { openCountryCodeSelector() }

        pageBinding.phoneInput.addTextChangedListener(SearchTextWatcher(3, this))
        pageBinding.nextButton.setOnClickListener { sendCode() }
        pageBinding.signInButton.setOnClickListener { signIn() }

        // While a request runs the buttons wait; a new request clears the errors shown.
        model.progressVisible.observe(viewLifecycleOwner) { busy ->
            val page = binding ?: return@observe
            // A new request clears both field errors.
            if (busy == true) {
                page.phoneLayout.error = null
                page.codeLayout.error = null
            }
            // Sending needs an idle state and at least 10 characters, so "555123456" (9) keeps it
            // off. This is worked out again each time the busy flag emits.
            page.nextButton.isEnabled = busy != true && page.phoneInput.text.toString().length >= 10
            // Signing in needs an idle state and a code already sent.
            page.signInButton.isEnabled = busy != true && model.loginState.value is PhoneCodeSent
        }
        // A code was sent: the code can be typed and signed in with.
        model.loginState.observe(viewLifecycleOwner) { state ->
            val page = binding ?: return@observe
            // Any other state turns sign-in off, and a sent code moves the focus to the code
            // field.
            page.signInButton.isEnabled = state is PhoneCodeSent
            if (state is PhoneCodeSent) page.codeInput.requestFocus()
        }
        // The message of a refused number or code.
        model.emailError.observe(viewLifecycleOwner) { message ->
            val page = binding ?: return@observe
            // A blank message is ignored, so a shown error stays until a later busy emission
            // clears it.
            if (message.isNullOrBlank()) return@observe
            // Once a code was sent, an error belongs to the code field.
            val layout = if (model.loginState.value is PhoneCodeSent) page.codeLayout else page.phoneLayout
            layout.error = message
        }
    }

    /** Opens the country code selector over the page, with the countries and the current choice. */
    fun openCountryCodeSelector() {
        // A selector already showing under the tag blocks a second one, for example from a double
        // tap.
        if (childFragmentManager.findFragmentByTag(SELECTOR_TAG) != null) return
        // The args object only carries the values into a plain Bundle under "countries" and
        // "selectedCountry", with the list passed as an array.
        val args = CountryCodeSelectorFragmentArgs(COUNTRIES.toTypedArray(), viewModel.initialState2.value)
        val selector = CountryCodeSelectorFragment()
        selector.arguments = Bundle().apply {
            putParcelableArray("countries", args.countries)
            putParcelable("selectedCountry", args.selectedCountry)
        }
        // Shown as a child so that its result reaches the listener set in onViewCreated.
        selector.show(childFragmentManager, SELECTOR_TAG)
    }

    /** Asks for a code for the number typed, under the chosen country's calling code. */
    fun sendCode() {
        val page = binding ?: return
        val number = page.phoneInput.text?.toString()
        // For an invalid number, LoginPhoneFragmentLambda(this, 0) runs and no request is sent.
        if (!PhoneNumbers.isValid(number)) {
            LoginPhoneFragmentLambda(this, 0).invoke()
            return
        }
        // The calling code goes separately: for example, the number "5551234567" with "+1".
        viewModel.requestLogin(number, viewModel.initialState2.value.countryCodeNumber)
    }

    /** Signs in with the code typed. */
    fun signIn() {
        val page = binding ?: return
        // Spaces around the code are dropped, and an empty code sends nothing.
        val code = page.codeInput.text?.toString()?.trim().orEmpty()
        if (code.isEmpty()) return
        viewModel.startLogin(code)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the fragment does not keep the old view tree once its view is gone.
        binding = null
    }

    companion object {
        /**
         * This tag is how openCountryCodeSelector finds a selector that is already open.
         */
        private const val SELECTOR_TAG = "country_code_selector"

        /** The countries a number can be given for. No flag images ship with the app: each row shows the same map icon. */
        val COUNTRIES: List<CountryCode> = listOf(
            CountryCode("United States", "+1", android.R.drawable.ic_menu_mapmode),
            CountryCode("Canada", "+1", android.R.drawable.ic_menu_mapmode),
            CountryCode("Mexico", "+52", android.R.drawable.ic_menu_mapmode),
            CountryCode("United Kingdom", "+44", android.R.drawable.ic_menu_mapmode),
            CountryCode("Ireland", "+353", android.R.drawable.ic_menu_mapmode),
            CountryCode("Australia", "+61", android.R.drawable.ic_menu_mapmode),
            CountryCode("India", "+91", android.R.drawable.ic_menu_mapmode),
            CountryCode("Philippines", "+63", android.R.drawable.ic_menu_mapmode),
            CountryCode("Spain", "+34", android.R.drawable.ic_menu_mapmode),
            CountryCode("France", "+33", android.R.drawable.ic_menu_mapmode),
        )
    }
}
