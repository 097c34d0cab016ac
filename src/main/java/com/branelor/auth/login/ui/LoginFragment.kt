/*
 * Drives the login screen. L checks every required view of fragment_login, builds
 * FragmentLoginBinding, and then either starts safe browsing or sets up the social-login WebView
 * at once. W binds LoginViewModel's LiveData and flows to the views, sets the click listeners,
 * registers the back callback and connects the pager to the tabs. setupWebView prepares the
 * WebView and attaches it to the model, and slideCard animates a card over the content card.
 * binding is the shared state: L sets it, and each later use goes through a null check or !!.
 */
package com.branelor.auth.login.ui

import adapter.LoginPagerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.B_2
import androidx.activity.d_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.j0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.y0
import androidx.viewpager2.widget.ViewPager2
import com.branelor.core.ui.customviews.OtpView
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText
import com.branelor.core.ui.customviews.WaitProgress
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.launchdarkly.sdk.android.J_2
import coroutines.CoroutineHelpers
import dagger.hilt.android.AndroidEntryPoint
import includes.IncludedLayoutBinding
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as EaseInterpolator
import login.CardAnimationListener
import login.HeaderCollector
import login.LoginBindingClickListener
import login.LoginBindingObserver
import login.LoginClickListener
import login.LoginEventCollector
import login.LoginSetupTask
import login.LoginViewObserver
import login.SafeBrowsingCallback
import login.SocialLoginWebViewClient
import login.WebViewClientProvider
import loginbinding.FragmentLoginBinding
import observers.ObserverAdapter
import safebrowsing.FeatureRegistry
import safebrowsing.FrameworkSafeBrowsing
import safebrowsing.WebViewGlue
import support.LifecycleSupport
import com.google.android.material.tabs.TabLayoutMediator as TabMediator
import tabstrategies.TabTitleStrategy
import webviewsupport.SafeBrowsingInit
import com.branelor.app.R

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {
    @JvmField
    var binding: FragmentLoginBinding? = null

    @JvmField
    val viewModel: y0

    /**
     * Resolved only when setupWebView first reads it, where the value is cast to
     * SocialLoginWebViewClient.
     */
    @JvmField
    val webViewClient: Lazy<Any?>

    @JvmField
    val backPressedCallback: B_2

    init {
        viewModel = viewModels<LoginViewModel>({ j0_2(6, this)() as ViewModelStoreOwner })
        webViewClient = lazy(WebViewClientProvider(this, 1))
        backPressedCallback = B_2(4, this)
    }

    override fun L(
        inflater: LayoutInflater, group: ViewGroup?
    ): View {
        val view = t().inflate(R.layout.fragment_login, group, false)
        // Each required view is checked in turn, with missingId set just before the lookup, so the
        // exception at the end names the first one missing. Title, subtitle, header, divider,
        // logo, scroll, OTP hint and version are only checked for presence and are not kept in the
        // binding.
        var missingId = R.id.login_title
        if ((J_2.E(R.id.login_title, view) as AppCompatTextView?) != null) {
        missingId = R.id.login_subtitle
        if ((J_2.E(R.id.login_subtitle, view) as AppCompatTextView?) != null) {
        missingId = R.id.login_header
        if ((J_2.E(R.id.login_header, view) as ConstraintLayout?) != null) {
        missingId = R.id.btn_login
        val loginButton = J_2.E(R.id.btn_login, view) as MaterialButton?
        if (loginButton != null) {
        missingId = R.id.btn_continue
        val continueButton = J_2.E(R.id.btn_continue, view) as MaterialButton?
        if (continueButton != null) {
        missingId = R.id.cv_credentials
        val credentialsCard = J_2.E(R.id.cv_credentials, view) as MaterialCardView?
        if (credentialsCard != null) {
        missingId = R.id.cv_otp
        val otpCard = J_2.E(R.id.cv_otp, view) as MaterialCardView?
        if (otpCard != null) {
        missingId = R.id.cv_content
        val contentCard = J_2.E(R.id.cv_content, view) as MaterialCardView?
        if (contentCard != null) {
        missingId = R.id.cv_language
        val languageCard = J_2.E(R.id.cv_language, view) as MaterialCardView?
        if (languageCard != null) {
        missingId = R.id.cv_policy
        val policyCard = J_2.E(R.id.cv_policy, view) as CardView?
        if (policyCard != null) {
        missingId = R.id.cv_agreement
        val agreementCard = J_2.E(R.id.cv_agreement, view) as CardView?
        if (agreementCard != null) {
        missingId = R.id.login_divider
        if (J_2.E(R.id.login_divider, view) != null) {
        missingId = R.id.et_email
        val emailInput = J_2.E(R.id.et_email, view) as RequiredFieldTextInputEditText?
        if (emailInput != null) {
        missingId = R.id.login_included
        val includedView = J_2.E(R.id.login_included, view)
        if (includedView != null) {
        IncludedLayoutBinding.bind(includedView)
        missingId = R.id.btn_send_code
        val sendCodeButton = J_2.E(R.id.btn_send_code, view) as MaterialButton?
        if (sendCodeButton != null) {
        missingId = R.id.iv_logo
        if ((J_2.E(R.id.iv_logo, view) as AppCompatImageView?) != null) {
        missingId = R.id.login_pager
        val viewPager = J_2.E(R.id.login_pager, view) as ViewPager2?
        if (viewPager != null) {
        missingId = R.id.login_tabs
        val tabLayout = J_2.E(R.id.login_tabs, view) as TabLayout?
        if (tabLayout != null) {
        missingId = R.id.login_scroll
        if ((J_2.E(R.id.login_scroll, view) as ScrollView?) != null) {
        missingId = R.id.otp_view
        val otpView = J_2.E(R.id.otp_view, view) as OtpView?
        if (otpView != null) {
        missingId = R.id.login_wait_progress
        val waitProgress = J_2.E(R.id.login_wait_progress, view) as WaitProgress?
        if (waitProgress != null) {
        missingId = R.id.tv_otp_hint
        if ((J_2.E(R.id.tv_otp_hint, view) as AppCompatTextView?) != null) {
        missingId = R.id.btn_try_another_way
        val tryAnotherWayButton = J_2.E(R.id.btn_try_another_way, view) as MaterialButton?
        if (tryAnotherWayButton != null) {
        missingId = R.id.btn_ccpa
        val ccpaButton = J_2.E(R.id.btn_ccpa, view) as MaterialButton?
        if (ccpaButton != null) {
        missingId = R.id.tv_version
        if ((J_2.E(R.id.tv_version, view) as TextView?) != null) {
        missingId = R.id.wv_social_login
        val wvSocialLogin = J_2.E(R.id.wv_social_login, view) as WebView?
        if (wvSocialLogin != null) {
            // Reached only when every lookup succeeded; the cast assumes a ConstraintLayout root.
            val rootView = view as ConstraintLayout
            binding = FragmentLoginBinding(
                rootView,
                loginButton, continueButton, credentialsCard, otpCard, contentCard,
                languageCard, policyCard, agreementCard, emailInput, sendCodeButton,
                viewPager, tabLayout, otpView, waitProgress, tryAnotherWayButton,
                ccpaButton, wvSocialLogin
            )
            rootView.announceForAccessibility(getString(R.string.login_screen_announcement))
            // Posted to the root's message queue, so it runs after L has returned.
            binding?.root?.post(d_2(17, this))

            // When START_SAFE_BROWSING is supported, safe browsing starts with
            // SafeBrowsingCallback and setupWebView is not called on this path. Otherwise the
            // WebView is set up at once with safe browsing off.
            if (LifecycleSupport.isFeatureSupported("START_SAFE_BROWSING")) {
                val context = requireContext()
                val callback = SafeBrowsingCallback(this)
                SafeBrowsingInit.token
                val feature = FeatureRegistry.startSafeBrowsing
                // The framework implementation comes first. The WebView one is used only when the
                // framework lacks it, and if neither supports the feature, an
                // UnsupportedOperationException ends L.
                if (feature.isSupportedByFramework()) {
                    FrameworkSafeBrowsing.start(context, callback)
                } else {
                    if (!feature.isSupportedByWebView()) {
                        throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
                    }
                    WebViewGlue.factory.getStatics().initSafeBrowsing(context, callback)
                }
            } else {
                setupWebView(false)
            }

            // binding was assigned earlier in this same call, so the !! reads the new binding's
            // root.
            return binding!!.root
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        // Reached as soon as any lookup returns null; getResourceName turns missingId into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun W(view: View) {
        // A local copy keeps one binding for all the wiring below; with no binding, only the
        // events collector at the end is set up.
        val loginBinding = binding
        if (loginBinding != null) {
            // Both button labels are stored on the model before any observer below is attached.
            val model = loginViewModel()
            val primaryLabel = getString(R.string.login_primary_button)
            model.primaryButtonLabel = primaryLabel
            val model1 = loginViewModel()
            val secondaryLabel = getString(R.string.login_secondary_button)
            model1.secondaryButtonLabel = secondaryLabel

            // Each observer is registered with viewLifecycleOwner and wraps a LoginBindingObserver
            // or LoginViewObserver that holds loginBinding.
            loginViewModel().progressVisible.e(viewLifecycleOwner, ObserverAdapter(4, LoginBindingObserver(loginBinding, 1)))

            loginViewModel().emailError.e(viewLifecycleOwner,
                ObserverAdapter(4, LoginBindingObserver(loginBinding, 2))
            )

            loginViewModel().buttonEnabled.e(viewLifecycleOwner,
                ObserverAdapter(4, LoginBindingObserver(loginBinding, 3))
            )

            loginViewModel().loginState.e(viewLifecycleOwner,
                ObserverAdapter(4, LoginViewObserver(this, loginBinding, 2))
            )

            LifecycleSupport.collectIn(
                loginViewModel().headerState,
                viewLifecycleOwner,
                HeaderCollector(this, null)
            )

            // LoginSetupTask receives both the binding and the fragment, and runs in the helper's
            // lifecycle scope.
            CoroutineHelpers.launch(
                CoroutineHelpers.lifecycleScope(this), null, null, LoginSetupTask(loginBinding, this, null), 3
            )

            loginBinding.continueButton.setOnClickListener(LoginBindingClickListener(this, loginBinding, 0))

            loginBinding.tryAnotherWayButton.setOnClickListener(LoginBindingClickListener(this, loginBinding, 1))

            // Text typed into otpView goes to a LoginBindingObserver, while the model's otpCode is
            // observed twice below by two separate observers.
            loginBinding.otpView.setOnTextChanged(LoginBindingObserver(loginBinding, 4))

            loginViewModel().otpCode.e(viewLifecycleOwner,
                ObserverAdapter(4, LoginBindingObserver(loginBinding, 0))
            )

            loginViewModel().otpVisible.e(viewLifecycleOwner,
                ObserverAdapter(4, LoginViewObserver(this, loginBinding, 0))
            )

            loginViewModel().otpCode.e(viewLifecycleOwner,
                ObserverAdapter(4, LoginViewObserver(loginBinding, this))
            )

            // backPressedCallback is registered in the same call as viewLifecycleOwner.
            a0().a().a(viewLifecycleOwner,
                backPressedCallback
            )

            loginBinding.sendCodeButton.setOnClickListener(LoginClickListener(this, 0))

            loginBinding.loginButton.setOnClickListener(LoginClickListener(this, 1))

            loginBinding.languageCard.setOnClickListener(LoginClickListener(this, 2))

            loginBinding.policyCard.setOnClickListener(LoginBindingClickListener(this, loginBinding, 2))

            loginBinding.agreementCard.setOnClickListener(LoginBindingClickListener(this, loginBinding, 3))

            loginBinding.ccpaButton.setOnClickListener(LoginBindingClickListener(this, loginBinding, 4))

            // The pager adapter is built from q() and m0 and set before the mediator is attached,
            // because TabLayoutMediator.attach throws IllegalStateException when the ViewPager2
            // has no adapter.
            val manager = q()
            val fragmentLifecycle = this.m0
            val pagerAdapter = LoginPagerAdapter(manager, fragmentLifecycle)
            val pager = loginBinding.viewPager
            pager.adapter = pagerAdapter

            val strategy = TabTitleStrategy(11)
            val tabs = loginBinding.tabLayout
            TabMediator(tabs, pager, strategy).attach()
        }

        // This collector sits outside the binding check, so events are collected even when binding
        // is null.
        LifecycleSupport.collectIn(
            loginViewModel().events,
            viewLifecycleOwner,
            LoginEventCollector(this, null)
        )
    }

    /**
     * Reads viewModel's value on every call; the first read resolves the lazy model, and the cast
     * throws if the value is not a LoginViewModel.
     */
    fun loginViewModel(): LoginViewModel {
        return viewModel.value as LoginViewModel
    }

    /**
     * Does nothing when binding is null. The WebView goes to the model first, then cookies and
     * settings are applied, and the client is set last.
     */
    fun setupWebView(isSafeBrowsingEnabled: Boolean) {
        val loginBinding = binding
        if (loginBinding != null) {
            val model = loginViewModel()
            val webView = loginBinding.wvSocialLogin
            model.attachWebView(webView)
            // Cookies are accepted globally through CookieManager, and third-party cookies are
            // accepted for this WebView only.
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            val settings = webView.settings
            // Pages load without the HTTP cache; pinch zoom works while the on-screen zoom
            // controls stay hidden.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            // Mixed content follows compatibility mode. Overview mode with a wide viewport lays
            // the page out at full width and zooms out to fit the screen.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true

            // WebSettings.setSafeBrowsingEnabled exists only from API 26 (O), so older devices
            // skip the flag and keep the WebView default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                settings.safeBrowsingEnabled = isSafeBrowsingEnabled
            }
            // Replaces the WebView's default user agent with this fixed string.
            settings.userAgentString = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
            // Reading webViewClient resolves the lazy client on first use; the cast throws if the
            // provider yields any other type.
            webView.webViewClient = webViewClient.value as SocialLoginWebViewClient
        }
    }

    companion object {
        const val ZERO = 0

        // Slides the card in from the right (or back out) while moving the content card aside.
        @JvmStatic
        fun slideCard(fragment: LoginFragment, card: MaterialCardView, show: Boolean) {
            // Works only while a binding exists. The card is first placed one root width to the
            // right. With a 1080 px root, showing moves the card from 1080 to 0 and the content
            // card from its current offset to -1080, both together over 250 ms.
            val loginBinding = fragment.binding
            if (loginBinding != null) {
                val set = AnimatorSet()
                val width = loginBinding.root.width.toFloat()
                card.translationX = width
                // Visibility is set before the animation starts, so a shown card is already
                // visible while it slides in.
                card.visibility = if (show) View.VISIBLE else View.GONE
                val property = View.TRANSLATION_X
                val cardAnimator = ObjectAnimator.ofFloat(card, property, if (show) 0.0f else width)
                val contentAnimator = ObjectAnimator.ofFloat(loginBinding.contentCard, property, if (show) -width else 0.0f)
                set.duration = 250L
                set.interpolator = EaseInterpolator()
                set.playTogether(cardAnimator, contentAnimator)
                set.start()
                val hidden = !show
                // Policy and agreement cards take the opposite of show. They are visible when the
                // card is hidden, and invisible but still taking space while it is shown, because
                // the null branch falls through to INVISIBLE.
                loginBinding.policyCard.visibility = (if (hidden) View.VISIBLE else null) ?: View.INVISIBLE
                loginBinding.agreementCard.visibility = (if (hidden) View.VISIBLE else null) ?: View.INVISIBLE
                set.addListener(CardAnimationListener(card, show))
            }
        }
    }

}
