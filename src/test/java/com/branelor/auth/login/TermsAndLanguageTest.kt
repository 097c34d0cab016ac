package com.branelor.auth.login

import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.os.LocaleListCompat
import androidx.navigation.fragment.NavHostFragment
import app.auth.AuthRepository
import app.ward.WardRepository
import backend.BackendStandIn
import base.BaseApplication
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The screens a user meets around sign-in: the terms of use (read, accept), the language picker
 * and the translations prompt, and the wards loaded and chosen after a user name and password
 * sign-in. Each test opens its screen in MainActivity's nav host from the sign-in screen, against
 * the backend stand-in. The Compose screens are clicked through their semantics actions (the
 * Compose UI test library is not on the class path).
 */
@RunWith(RobolectricTestRunner::class)
class TermsAndLanguageTest {

    companion object {
        /** Before the first Application is made: its singleton graph reads the base URL setting. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val backend = BackendStandIn.start()
    private val restores = mutableListOf<() -> Unit>()

    @After
    fun restore() {
        restores.forEach { it() }
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    /** Sets what the stand-in answers at [path] for this test only. */
    private fun answer(path: String, value: JsonElement?) {
        val before = backend.get(path)
        backend.put(path, value)
        restores += { backend.put(path, before) }
    }

    private fun signInScreen(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the sign-in screen") { destination(activity) == R.id.forcedLogin }
        return activity
    }

    private fun open(activity: MainActivity, action: Int, destinationId: Int) {
        host(activity).navController.navigate(action)
        idle()
        assertEquals(destinationId, destination(activity))
    }

    private fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment

    private fun destination(activity: MainActivity) = host(activity).navController.currentDestination?.id

    private fun screen(activity: MainActivity) = host(activity).childFragmentManager.primaryNavigationFragment!!

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles the main looper until [done] holds (network calls run on other threads); with [frames]
     * the clock moves on a frame each time, for Compose to recompose.
     */
    private fun waitFor(what: String, frames: Boolean = false, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        idle()
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            if (frames) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) else idle()
        }
    }

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).component
    private val auth get() = component.clientProvider.get() as AuthRepository

    // --- Compose, through the semantics tree of a ComposeView ---

    private fun nodes(composeView: View): List<SemanticsNode> {
        val root = ((composeView as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root)
    }

    private fun SemanticsNode.texts(): List<String> =
        if (SemanticsProperties.Text in config) config[SemanticsProperties.Text].map { it.text } else emptyList()

    private fun texts(composeView: View) = nodes(composeView).flatMap { it.texts() }

    private fun click(composeView: View, text: String) {
        val node = nodes(composeView).first { text in it.texts() && SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Clicks the radio button in front of [text] (a row whose text is not clickable itself). */
    private fun clickRadioBefore(composeView: View, text: String) {
        val all = nodes(composeView)
        val node = all.take(all.indexOfFirst { text in it.texts() }).last { SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    // --- 1. Terms of use ---

    /** jordan.lee's token says the terms of use wait for acceptance (pending_terms_of_use). */
    private fun signInWithPendingTerms(): MainActivity {
        val activity = signInScreen()
        signInWithPassword(activity, "jordan.lee", "maple-2026")
        waitFor("the terms screen after sign-in") { destination(activity) == R.id.termsOfUseFragment }
        return activity
    }

    @Test
    fun termsAreShownReadToTheEndAcceptedAndTheScreenCloses() {
        answer("v1/terms-of-use/accept", null)
        val activity = signInWithPendingTerms()
        val terms = screen(activity) as TermsOfUseFragment
        val webView = activity.findViewById<WebView>(R.id.terms_web_view)
        val accept = terms.binding!!.primaryButton!!

        waitFor("the terms' HTML from v1/terms-of-use") { shown(webView).contains("follow your school's news") }
        assertFalse("accept waits until the terms were read", accept.isEnabled)

        webView.scrollTo(0, 400)
        waitFor("accept enabled by the scroll") { accept.isEnabled }

        accept.performClick()
        waitFor("Home after the terms") { destination(activity) == R.id.homeFragment }
        idle()
        assertEquals(R.id.homeFragment, destination(activity))
        assertNotNull("POST v1/terms-of-use/accept reached the service", backend.get("v1/terms-of-use/accept"))
        assertTrue(auth.termsAcceptedStateView.value.content)
        assertTrue("signed in once the terms are accepted", auth.loginStateView.value.content.data)
    }

    @Test
    fun declinedTermsLeaveTheUserSignedOut() {
        val activity = signInWithPendingTerms()
        (screen(activity) as TermsOfUseFragment).binding!!.secondaryButton!!.performClick()
        waitFor("the terms screen to close") { destination(activity) != R.id.termsOfUseFragment }
        assertFalse("signed out", auth.loginStateView.value.content.data)
    }

    /** The HTML the WebView was last given (base64 data), "" before any. */
    private fun shown(webView: WebView): String =
        shadowOf(webView).lastLoadData?.let { String(Base64.decode(it.data, Base64.DEFAULT)) } ?: ""

    @Test
    fun termsThatCannotBeLoadedShowTheError() {
        answer("v1/terms-of-use", null)
        val activity = signInScreen()
        open(activity, R.id.action_forcedLogin_to_termsOfUseFragment, R.id.termsOfUseFragment)
        waitFor("the failure shown") { ShadowToast.getTextOfLatestToast() == "Not Found" }
        assertFalse(shown(activity.findViewById(R.id.terms_web_view)).contains("follow your school's news"))
        assertFalse((screen(activity) as TermsOfUseFragment).binding!!.primaryButton!!.isEnabled)
    }

    // --- 2. Language ---

    @Test
    fun pickedLanguageIsKeptContinueGoesBackAndSignInSendsIt() {
        answer("v1/users/me/locale", null)
        val activity = signInScreen()
        (screen(activity) as LoginFragment).binding!!.languageCard.performClick()
        idle()
        assertEquals(R.id.languageSelectionFragment, destination(activity))
        val picker = screen(activity).requireView()

        waitFor("the languages from v1/languages", frames = true) { texts(picker).containsAll(listOf("English", "Español")) }
        click(picker, "Español")
        waitFor("Spanish made the app's language", frames = true) { AppCompatDelegate.getApplicationLocales().toLanguageTags() == "es" }

        click(picker, "Continue")
        waitFor("the language choice kept", frames = true) { auth.preferences.getBoolean("key_language_preference", false) }
        assertEquals(R.id.forcedLogin, destination(activity))

        // The choice goes to the account with the sign-in.
        signInWithPassword(activity)
        waitFor("the language sent") { backend.get("v1/users/me/locale")?.toString() == "{\"locale\":\"es\"}" }
    }

    @Test
    fun translationsPromptSavesTheChosenLanguage() {
        val activity = signInScreen()
        val model = activity.mainViewModel
        val spanish = Locale("es")
        model.uiState.value = model.uiState.value.copy(currentLanguage = spanish, deviceLanguage = Locale.ENGLISH, showTranslations = true)
        idle()
        val prompt = activity.supportFragmentManager.fragments.filterIsInstance<TranslationsOnboardingDialogFragment>().single()
        val content = prompt.binding.composeView as View

        waitFor("the prompt's languages", frames = true) { texts(content).containsAll(listOf("Español", "English")) }
        clickRadioBefore(content, "English")
        click(content, "Save")
        idle()
        assertEquals(Locale.ENGLISH, model.currentLanguage)
        assertFalse(prompt.isAdded)
    }

    // --- 3. Wards after sign-in ---

    private fun signInWithPassword(activity: MainActivity, user: String = "alex.rivera", password: String = "lakeside-2026") {
        val login = screen(activity) as LoginFragment
        login.binding!!.viewPager.setCurrentItem(1, false)
        idle()
        val page = login.childFragmentManager.fragments.filterIsInstance<LoginUserPasswordFragment>().single()
        page.binding!!.usernameInput.setText(user)
        page.binding!!.passwordInput.setText(password)
        page.binding!!.loginButton.performClick()
    }

    private val twoWards = JsonParser.parseString(
        """[{"id": "w1", "name": "Sam Rivera", "avatar": ""}, {"id": "w2", "name": "Ana Rivera", "avatar": ""}]"""
    )

    @Test
    fun afterSignInTheWardsAreListedAndTheFirstIsChosen() {
        answer("v1/wards", twoWards)
        val activity = signInScreen()
        signInWithPassword(activity)
        val wards: WardRepository = component.buildWardRepository()
        waitFor("a ward chosen") { wards.localDataSource.cache.selectedWard.value.id.isNotEmpty() }

        assertEquals(listOf("Ana Rivera", "Sam Rivera"), wards.localDataSource.cache.wards.value.map { it.name })
        assertEquals("w2", wards.localDataSource.cache.selectedWard.value.id)
        assertEquals("w2", wards.localDataSource.preferences.getString("last_selected_ward"))
        assertEquals("w2", wards.roomsRequestInterceptor.wardId)
    }

    /** Also: the stored ward, not loaded yet when the menus show at sign-in, must not crash the app. */
    @Test
    fun theWardChosenBeforeIsChosenAgain() {
        answer("v1/wards", twoWards)
        val activity = signInScreen()
        val wards: WardRepository = component.buildWardRepository()
        wards.localDataSource.preferences.putString("last_selected_ward", "w1")
        signInWithPassword(activity)
        waitFor("a ward chosen") { wards.localDataSource.cache.selectedWard.value.id.isNotEmpty() }
        assertEquals("Sam Rivera", wards.localDataSource.cache.selectedWard.value.name)
    }
}
