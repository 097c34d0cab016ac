package com.branelor.auth.login

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.login.LoginLambda
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.StaffUserDialog
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * The sign-in screen (LoginFragment) as MainActivity opens it, against the backend stand-in's
 * sign-in service: by phone number and texted code, by user name and password, and by single
 * sign-on in the screen's web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SignInTest.SafeBrowsingWebView::class])
class SignInTest {

    companion object {
        /** The stand-in runs, and the app's base URL setting points at it, before the app starts. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * Robolectric's WebView leaves safe browsing unanswered; a phone answers that it started, and
     * the sign-in screen then sets up its web view.
     */
    @Implements(WebView::class)
    class SafeBrowsingWebView : ShadowWebView() {
        companion object {
            @JvmStatic
            @Implementation
            fun startSafeBrowsing(context: Context, callback: ValueCallback<Boolean>?) {
                callback?.onReceiveValue(true)
            }
        }
    }

    private val backend = BackendStandIn.start()
    private lateinit var activity: MainActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits (the requests run on other threads) until [condition] holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        idle()
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle()
        }
    }

    private fun signedIn(): Boolean = activity.viewModel.authLiveData.value.data.value

    private fun destination(): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    /** Launches the app for a signed-out user: MainActivity's sign-in request opens the sign-in screen. */
    private fun openSignIn(): LoginFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the sign-in screen") { destination() == R.id.forcedLogin }
        assertFalse(signedIn())
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        return host.childFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
    }

    /** Selects the pager's tab [index] and answers the page shown. */
    private inline fun <reified T : Fragment> page(screen: LoginFragment, index: Int): T {
        screen.binding!!.tabLayout.getTabAt(index)!!.select()
        idle()
        return screen.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The user signed in, their ward (the seeded account's one) was selected and Home took the sign-in screen's place. */
    private fun assertSignedIn(screen: LoginFragment) {
        waitFor("the sign-in") { signedIn() }
        waitFor("the ward to be selected") { screen.loginViewModel().getSavedWardIdUseCase.currentWard().value.id == "w1" }
        waitFor("Home") { destination() == R.id.homeFragment }
        idle()
        assertEquals(R.id.homeFragment, destination())
    }

    /** Opens the page's country code selector, taps [country]'s row and confirms. */
    private fun pickCountry(page: LoginPhoneFragment, country: String) {
        page.binding!!.countryCodeInput.performClick()
        idle()
        val selector = page.childFragmentManager.findFragmentByTag("country_code_selector") as CountryCodeSelectorFragment
        val list: RecyclerView = selector.binding!!.recyclerView
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.country_code_name)?.text == country }
        row.performClick()
        idle()
        selector.binding!!.ctaButton.performClick()
        idle()
    }

    @Test
    fun signsInWithPhoneNumberAndTextedCode() {
        val screen = openSignIn()
        val phonePage = page<LoginPhoneFragment>(screen, 0)
        val views = phonePage.binding!!
        pickCountry(phonePage, "Canada")
        assertEquals("+1 Canada", views.countryCodeInput.text.toString())

        views.phoneInput.setText("5555550100")
        views.nextButton.performClick()
        waitFor("the code to be sent") { views.signInButton.isEnabled }

        views.codeInput.setText(backend.lastTextedCode())
        views.signInButton.performClick()
        assertSignedIn(screen)
    }

    @Test
    fun phoneSignInShowsUnknownNumberAndRefusedCode() {
        val screen = openSignIn()
        val phonePage = page<LoginPhoneFragment>(screen, 0)
        val views = phonePage.binding!!

        // +52 5555550100 is no account's number: the service answers 404.
        pickCountry(phonePage, "Mexico")
        views.phoneInput.setText("5555550100")
        views.nextButton.performClick()
        waitFor("the number's error") { views.phoneLayout.error != null }
        assertEquals("Not Found", views.phoneLayout.error.toString())
        assertFalse(views.signInButton.isEnabled)

        // The right number, then a code the service didn't text.
        pickCountry(phonePage, "United States")
        views.nextButton.performClick()
        waitFor("the code to be sent") { views.signInButton.isEnabled }
        views.codeInput.setText("000000")
        views.signInButton.performClick()
        waitFor("the code's error") { views.codeLayout.error != null }
        assertEquals("Sign-in failed. Please try again.", views.codeLayout.error.toString())
        assertFalse(signedIn())
        assertEquals(R.id.forcedLogin, destination())
    }

    @Test
    fun signsInWithUserNameAndPasswordAndShowsARefusedPassword() {
        val screen = openSignIn()
        val views = page<LoginUserPasswordFragment>(screen, 1).binding!!

        views.usernameInput.setText("alex.rivera")
        views.passwordInput.setText("wrong-password")
        views.loginButton.performClick()
        waitFor("the password's error") { views.passwordInput.error != null }
        assertEquals("The user name or password for alex.rivera is not right.", views.passwordInput.error.toString())
        assertFalse(signedIn())

        views.passwordInput.setText("lakeside-2026")
        views.loginButton.performClick()
        assertSignedIn(screen)
    }

    @Test
    fun staffAccountIsToldAndStaysSignedOut() {
        val screen = openSignIn()
        val views = page<LoginUserPasswordFragment>(screen, 1).binding!!
        views.usernameInput.setText("morgan.staff")
        views.passwordInput.setText("harbor-2026")
        views.loginButton.performClick()
        waitFor("the staff dialog") { screen.childFragmentManager.findFragmentByTag("staff_user") is StaffUserDialog }
        assertFalse(signedIn())
    }

    @Test
    fun signsInWithSingleSignOn() {
        val screen = openSignIn()
        val binding = screen.binding!!
        val webView = binding.wvSocialLogin

        // The screen sends its web view to the sign-on page, naming where the page is to come back.
        LoginLambda(screen, binding, 0).invoke("sso")
        idle()
        val callback = Uri.parse(shadowOf(webView).lastLoadedUrl).getQueryParameter("redirect_uri")!!

        // The sign-on page (the stand-in's) takes the user and redirects to the callback with a code.
        val page = URL(backend.baseUrl() + "oauth/authorize?login_hint=alex.rivera&redirect_uri="
            + URLEncoder.encode(callback, "UTF-8")).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        assertEquals(302, page.responseCode)
        val redirect = Uri.parse(page.getHeaderField("Location"))
        assertTrue(redirect.toString().startsWith(callback))

        // The web view asks its client about the redirect, as it does before following one.
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, request))
        assertSignedIn(screen)
    }
}
