package loginbinding

import android.view.View
import android.webkit.WebView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.branelor.app.R
import com.branelor.core.ui.customviews.OtpView
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText
import com.branelor.core.ui.customviews.WaitProgress
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout

/**
 * View binding of layout fragment_login, built by LoginFragment from the views it looks up: the
 * buttons, the cards, the input, the pager and its tabs, the code input, the progress and the
 * single sign-on web view. The same binding is app.login.LoginLambda's LoginFragmentBinding,
 * which reads some of these views under other names.
 */
class FragmentLoginBinding(
    val root: ConstraintLayout,
    val loginButton: MaterialButton,
    val continueButton: MaterialButton,
    val credentialsCard: MaterialCardView,
    val otpCard: MaterialCardView,
    val contentCard: MaterialCardView,
    val languageCard: MaterialCardView,
    val policyCard: CardView,
    val agreementCard: CardView,
    val emailInput: RequiredFieldTextInputEditText,
    val sendCodeButton: MaterialButton,
    val viewPager: ViewPager2,
    val tabLayout: TabLayout,
    val otpView: OtpView,
    val waitProgress: WaitProgress,
    val tryAnotherWayButton: MaterialButton,
    val ccpaButton: MaterialButton,
    val wvSocialLogin: WebView,
) {
    /** The single sign-on web view, under LoginLambda's name. */
    val webView: WebView
        get() = wvSocialLogin

    /** The content card (tabs, pages, sign-in button), which LoginLambda reveals. */
    val cvLogin: MaterialCardView
        get() = contentCard

    /** The card that slides in for a forgotten password: the email input and its send button. */
    val cvForgotPassword: MaterialCardView
        get() = credentialsCard

    /** The view shown while the forgot-password card is (the content card's divider). */
    val kindOf: View
        get() = root.findViewById(R.id.login_divider)
}
