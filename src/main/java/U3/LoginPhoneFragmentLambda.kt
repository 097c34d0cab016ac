/*
 * Runs one of two fragment actions chosen by index: index 0 turns on helper text and shows the
 * invalid-number error on the phone input layout, returning Unit; any other index returns the
 * parent fragment.
 */
package U3

import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.internal.Lambda
import com.branelor.app.R

class LoginPhoneFragmentLambda(
    val fragment: LoginPhoneFragment,
    // Selects which of the fragment's actions this instance performs.
    val index: Int,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any =
        when (index) {
            0 -> {
                val layout = fragment.binding!!.textInputLayout as TextInputLayout
                layout.isHelperTextEnabled = true
                layout.error = fragment.x(R.string.login_phone_invalid_number)
                Unit
            }
            else -> fragment.requireParentFragment()
        }
}
