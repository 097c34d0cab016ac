package loginbinding

import android.webkit.WebView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.branelor.core.ui.customviews.OtpView
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText
import com.branelor.core.ui.customviews.WaitProgress
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout

/**
 * View binding of layout fragment_login, built by LoginFragment from the views it looks up: the
 * buttons, the cards, the input, the pager and its tabs, the code input, the progress and the
 * single sign-on web view.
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
)
