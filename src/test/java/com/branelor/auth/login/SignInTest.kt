/*
 * Drives the sign-in screen in Robolectric against BackendStandIn, and each test either ends with
 * assertSignedIn or asserts that the user stayed signed out. Every test starts with openSignIn,
 * which also sets the activity that signedIn reads. The tests then work the pager pages found
 * through page, or the screen's web view. pickCountry works the phone page's country code
 * selector, and the SafeBrowsingWebView shadow named in the class's Config lets the screen finish
 * setting up its web view. SectionScreens and the tests share one backend, which the tests also
 * query for texted codes and the sign-on redirect.
 */
package com.branelor.auth.login

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import com.branelor.media.SectionScreens
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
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
                // The callback is answered at once, inside the call itself, and a null callback is
                // skipped.
                callback?.onReceiveValue(true)
            }
        }
    }

    /**
     * Each test instance takes the running backend from start(). The tests read texted codes and
     * the base URL from it.
     */
    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)
    /**
     * Set by openSignIn. signedIn and assertSignedIn throw UninitializedPropertyAccessException if
     * a test calls them before openSignIn.
     */
    private lateinit var activity: MainActivity

    private fun signedIn(): Boolean = activity.viewModel.authLiveData.value.data.value

    /** Launches the app for a signed-out user: MainActivity's sign-in request opens the sign-in screen. */
    private fun openSignIn(): LoginFragment {
        activity = screens.signInScreen()
        assertFalse(signedIn())
        // The cast fails with ClassCastException if the current screen is anything other than
        // LoginFragment.
        return screens.screen(activity) as LoginFragment
    }

    /** Selects the pager's tab [index] and answers the page shown. */
    private inline fun <reified T : Fragment> page(screen: LoginFragment, index: Int): T {
        // getTabAt answers null for an index past the last tab, so the !! fails there. The tests
        // use 0 for the phone page and 1 for the user name page.
        screen.binding!!.tabLayout.getTabAt(index)!!.select()
        screens.idle()
        // single() fails when no page of type T is attached to the screen's child fragment
        // manager, or when more than one is.
        return screen.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The user signed in, their ward (the seeded account's one) was selected and Home took the sign-in screen's place. */
    private fun assertSignedIn(screen: LoginFragment) {
        // The waits run in this order: the signed-in state, then the seeded ward w1 saved as
        // current, then the Home destination. The idle and assert after them check that nothing
        // navigated away from Home afterwards.
        screens.waitFor("the sign-in") { signedIn() }
        screens.waitFor("the ward to be selected") { screen.loginViewModel().getSavedWardIdUseCase.currentWard().value.id == "w1" }
        screens.waitFor("Home") { screens.destination(activity) == R.id.homeFragment }
        screens.idle()
        assertEquals(R.id.homeFragment, screens.destination(activity))
    }

    /** Opens the page's country code selector, taps [country]'s row and confirms. */
    private fun pickCountry(page: LoginPhoneFragment, country: String) {
        page.binding!!.countryCodeInput.performClick()
        screens.idle()
        val selector = page.childFragmentManager.findFragmentByTag("country_code_selector") as CountryCodeSelectorFragment
        val list: RecyclerView = selector.binding!!.recyclerView
        // single fails unless exactly one row shows the country's name.
        val row = screens.rows(list).single { it.findViewById<TextView>(R.id.country_code_name)?.text == country }
        row.performClick()
        screens.idle()
        // Tapping the row only selects it and this button confirms the choice. The idle in between
        // lets the selection land before the confirm.
        selector.binding!!.ctaButton.performClick()
        screens.idle()
    }

    @Test
    fun signsInWithPhoneNumberAndTextedCode() {
        val screen = openSignIn()
        val phonePage = page<LoginPhoneFragment>(screen, 0)
        val views = phonePage.binding!!
        pickCountry(phonePage, "Canada")
        // The input shows the dialling code before the country's name, as in "+1 Canada".
        assertEquals("+1 Canada", views.countryCodeInput.text.toString())

        views.phoneInput.setText("5555550100")
        views.nextButton.performClick()
        // The sign-in button turning enabled is the sign that the service texted a code.
        screens.waitFor("the code to be sent") { views.signInButton.isEnabled }

        // Uses the code the backend last texted, so the test never hard-codes it.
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
        screens.waitFor("the number's error") { views.phoneLayout.error != null }
        // The error shows the 404's HTTP reason phrase just as the service sent it.
        assertEquals("Not Found", views.phoneLayout.error.toString())
        assertFalse(views.signInButton.isEnabled)

        // The right number, then a code the service didn't text.
        pickCountry(phonePage, "United States")
        // Only the country changed; the typed digits are still in the field.
        views.nextButton.performClick()
        screens.waitFor("the code to be sent") { views.signInButton.isEnabled }
        views.codeInput.setText("000000")
        views.signInButton.performClick()
        screens.waitFor("the code's error") { views.codeLayout.error != null }
        assertEquals("Sign-in failed. Please try again.", views.codeLayout.error.toString())
        assertFalse(signedIn())
        // The user stays on the forced sign-in destination.
        assertEquals(R.id.forcedLogin, screens.destination(activity))
    }

    @Test
    fun signsInWithUserNameAndPasswordAndShowsARefusedPassword() {
        val screen = openSignIn()
        val views = page<LoginUserPasswordFragment>(screen, 1).binding!!

        views.usernameInput.setText("alex.rivera")
        views.passwordInput.setText("wrong-password")
        views.loginButton.performClick()
        // This page puts its error on the password input itself, not on a surrounding text input
        // layout.
        screens.waitFor("the password's error") { views.passwordInput.error != null }
        assertEquals("The user name or password for alex.rivera is not right.", views.passwordInput.error.toString())
        assertFalse(signedIn())

        // The second try runs on the same page, without reopening the screen.
        views.passwordInput.setText("lakeside-2026")
        views.loginButton.performClick()
        assertSignedIn(screen)
    }

    @Test
    fun staffAccountIsToldAndStaysSignedOut() {
        val screen = openSignIn()
        // The helper signs in by user name and password. The staff dialog is then looked up by its
        // tag on the screen's child fragment manager.
        screens.signInWithPassword(activity, "morgan.staff", "harbor-2026")
        screens.waitFor("the staff dialog") { screen.childFragmentManager.findFragmentByTag("staff_user") is StaffUserDialog }
        assertFalse(signedIn())
    }

    @Test
    fun signsInWithSingleSignOn() {
        val screen = openSignIn()
        val binding = screen.binding!!
        val webView = binding.wvSocialLogin

        // The screen sends its web view to the sign-on page, naming where the page is to come back.
        LoginLambda(screen, binding, 0).invoke("sso")
        screens.idle()
        // The callback is the redirect_uri query parameter of the URL the web view was last asked
        // to load. The !! fails if that URL carries none.
        val callback = Uri.parse(shadowOf(webView).lastLoadedUrl).getQueryParameter("redirect_uri")!!

        // The sign-on page (the stand-in's) takes the user and redirects to the callback with a code.
        val page = URL(backend.baseUrl() + "oauth/authorize?login_hint=alex.rivera&redirect_uri="
            + URLEncoder.encode(callback, "UTF-8")).openConnection() as HttpURLConnection
        // Without this, HttpURLConnection would follow the 302 itself and the test could not read
        // the Location header.
        page.instanceFollowRedirects = false
        assertEquals(302, page.responseCode)
        val redirect = Uri.parse(page.getHeaderField("Location"))
        // The redirect goes to the callback with a code added, so its string starts with the
        // callback.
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
        // true means the web view client takes over the callback URL instead of the web view
        // loading it. The sign-in then has to complete, as assertSignedIn checks.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, request))
        assertSignedIn(screen)
    }
}
