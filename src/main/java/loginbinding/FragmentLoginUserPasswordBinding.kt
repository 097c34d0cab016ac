/*
 * Holds typed references to the user name page's views; bind builds one from the page's root view.
 */
package loginbinding

import android.view.View
import android.widget.LinearLayout
import com.branelor.app.R
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText
import com.google.android.material.button.MaterialButton

/**
 * View binding of layout fragment_login_user_password, the sign-in screen's user name page: the
 * user name and password inputs, the forgot-password link and the sign-in button.
 */
class FragmentLoginUserPasswordBinding(
    val root: LinearLayout,
    val usernameInput: RequiredFieldTextInputEditText,
    val passwordInput: RequiredFieldTextInputEditText,
    val forgotPasswordButton: MaterialButton,
    val loginButton: MaterialButton,
) {
    companion object {
        /** Binds the page's views; a missing one fails with its resource name. */
        @JvmStatic
        fun bind(view: View): FragmentLoginUserPasswordBinding {
            // findViewById gives null for an id it does not find, and this turns that into an
            // exception naming the resource. A layout without et_password, for example, fails here
            // at binding time, not at a later use.
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root itself has to be a LinearLayout, or the cast throws. The arguments follow
            // the constructor's order of fields.
            return FragmentLoginUserPasswordBinding(
                view as LinearLayout,
                required(R.id.et_username),
                required(R.id.et_password),
                required(R.id.btn_forgot_password),
                required(R.id.btn_user_password_login),
            )
        }
    }
}
