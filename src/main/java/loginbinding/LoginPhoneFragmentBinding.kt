/*
 * Holds typed references to the phone page's nine views. bind resolves them all at once, so a
 * layout that drops any of these ids fails at binding time.
 */
package loginbinding

import android.view.View
import android.widget.LinearLayout
import com.branelor.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * View binding of layout fragment_login_phone, the sign-in screen's phone page: the country code
 * field (opens the country code selector), the number, the send-code button, the code sent and the
 * sign-in button.
 */
class LoginPhoneFragmentBinding(
    val root: LinearLayout,
    val countryCodeLayout: TextInputLayout,
    val countryCodeInput: TextInputEditText,
    val phoneLayout: TextInputLayout,
    val phoneInput: TextInputEditText,
    val nextButton: MaterialButton,
    val codeLayout: TextInputLayout,
    val codeInput: TextInputEditText,
    val signInButton: MaterialButton,
) {
    /** The number's layout, under the name U3.LoginPhoneFragmentLambda reads. */
    val textInputLayout: TextInputLayout
        get() = phoneLayout

    companion object {
        /** Binds the page's views; fails naming the first one the layout lacks. */
        @JvmStatic
        fun bind(view: View): LoginPhoneFragmentBinding {
            // Looks up each id under the root view. A missing view throws NullPointerException
            // with the resource name, so the error points at the layout entry.
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The lookups run in argument order, so the first missing view in this list is the one
            // named. The root has to be a LinearLayout, or the cast throws.
            return LoginPhoneFragmentBinding(
                view as LinearLayout,
                find(R.id.country_code_layout),
                find(R.id.et_country_code),
                find(R.id.phone_layout),
                find(R.id.et_phone),
                find(R.id.btn_phone_send_code),
                find(R.id.phone_code_layout),
                find(R.id.et_phone_code),
                find(R.id.btn_phone_sign_in),
            )
        }
    }
}
