/*
 * Drives the terms of use, language and ward screens in Robolectric through SectionScreens and
 * BackendStandIn, and checks what the backend received. Most tests first set what the backend
 * answers at a path with screens.answer. They then sign in, or navigate with open, and poll with
 * waitFor before asserting. Compose screens are read through nodes, which flattens a ComposeView's
 * semantics tree in pre-order; texts, click and clickRadioBefore all work on that flat list.
 * restore runs after each test, together with clearing the app locales.
 */
package com.branelor.auth.login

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
import app.ward.WardRepository
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import com.branelor.media.SectionScreens
import com.google.gson.JsonParser
import java.util.Locale
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    /**
     * The test instance takes the running backend, and each test gets its own SectionScreens.
     */
    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)

    @After
    fun restore() {
        screens.restore()
        // An empty list makes the app follow the system locale again, so a language one test
        // picked does not carry into the next test.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    /**
     * Navigates by action id rather than through the UI. It then fails at once if the action led
     * to some other destination.
     */
    private fun open(activity: MainActivity, action: Int, destinationId: Int) {
        screens.host(activity).navController.navigate(action)
        screens.idle()
        assertEquals(destinationId, screens.destination(activity))
    }

    // --- Compose, through the semantics tree of a ComposeView ---

    private fun nodes(composeView: View): List<SemanticsNode> {
        // The ComposeView's first child is the Compose owner view, reached here as
        // ViewRootForTest. Its rootSemanticsNode is the root of the merged semantics tree. The
        // casts fail if the view is not a ComposeView whose content has been set.
        val root = ((composeView as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        // Pre-order: each node comes before its children, so the list keeps the tree order that
        // clickRadioBefore counts on.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root)
    }

    /**
     * A node without a Text property gives an empty list instead of failing.
     */
    private fun SemanticsNode.texts(): List<String> =
        if (SemanticsProperties.Text in config) config[SemanticsProperties.Text].map { it.text } else emptyList()

    private fun texts(composeView: View) = nodes(composeView).flatMap { it.texts() }

    private fun click(composeView: View, text: String) {
        // Picks the first node that holds the text and also has a click action. first throws
        // NoSuchElementException if no node qualifies, and the !! fails if the action carries no
        // lambda.
        val node = nodes(composeView).first { text in it.texts() && SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        screens.idle()
    }

    /** Clicks the radio button in front of [text] (a row whose text is not clickable itself). */
    private fun clickRadioBefore(composeView: View, text: String) {
        val all = nodes(composeView)
        // Keeps the nodes before the first one holding the text, then clicks the last clickable
        // node among them. Example: for [row, radio button, "English"], indexOfFirst gives 2,
        // take(2) keeps the row and the radio button, and the radio button is clicked. If no node
        // holds the text, indexOfFirst is -1 and take throws.
        val node = all.take(all.indexOfFirst { text in it.texts() }).last { SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        screens.idle()
    }

    // --- 1. Terms of use ---

    /** jordan.lee's token says the terms of use wait for acceptance (pending_terms_of_use). */
    private fun signInWithPendingTerms(): MainActivity {
        val activity = screens.signInScreen()
        screens.signInWithPassword(activity, "jordan.lee", "maple-2026")
        // For this account the terms screen takes the sign-in screen's place, and Home does not
        // appear yet.
        screens.waitFor("the terms screen after sign-in") { screens.destination(activity) == R.id.termsOfUseFragment }
        return activity
    }

    @Test
    fun termsAreShownReadToTheEndAcceptedAndTheScreenCloses() {
        // The accept path starts empty, so the assertNotNull further down shows that the accept
        // request reached the backend.
        screens.answer("v1/terms-of-use/accept", null)
        val activity = signInWithPendingTerms()
        val terms = screens.screen(activity) as TermsOfUseFragment
        val webView = activity.findViewById<WebView>(R.id.terms_web_view)
        val accept = terms.binding!!.primaryButton!!

        // The terms arrive as HTML loaded into the web view, and shown decodes that HTML.
        screens.waitFor("the terms' HTML from v1/terms-of-use") { shown(webView).contains("follow your school's news") }
        assertFalse("accept waits until the terms were read", accept.isEnabled)

        // Scrolling the web view is what enables the accept button.
        webView.scrollTo(0, 400)
        screens.waitFor("accept enabled by the scroll") { accept.isEnabled }

        accept.performClick()
        screens.waitFor("Home after the terms") { screens.destination(activity) == R.id.homeFragment }
        screens.idle()
        assertEquals(R.id.homeFragment, screens.destination(activity))
        assertNotNull("POST v1/terms-of-use/accept reached the service", backend.get("v1/terms-of-use/accept"))
        // Accepting sets both the terms-accepted state and the signed-in state.
        assertTrue(screens.auth.termsAcceptedStateView.value.content)
        assertTrue("signed in once the terms are accepted", screens.auth.loginStateView.value.content.data)
    }

    @Test
    fun declinedTermsLeaveTheUserSignedOut() {
        val activity = signInWithPendingTerms()
        (screens.screen(activity) as TermsOfUseFragment).binding!!.secondaryButton!!.performClick()
        // Declining the terms sends the user back to the forced sign-in destination.
        screens.waitFor("the sign-in screen") { screens.destination(activity) == R.id.forcedLogin }
        assertFalse("signed out", screens.auth.loginStateView.value.content.data)
        assertEquals("the session dropped", "", screens.auth.preferences.getString("refresh_token", null))
    }

    /** The HTML the WebView was last given (base64 data), "" before any. */
    private fun shown(webView: WebView): String =
        shadowOf(webView).lastLoadData?.let { String(Base64.decode(it.data, Base64.DEFAULT)) } ?: ""

    @Test
    fun termsThatCannotBeLoadedShowTheError() {
        // null makes the terms request fail with a 404, whose reason phrase becomes the toast.
        screens.answer("v1/terms-of-use", null)
        val activity = screens.signInScreen()
        open(activity, R.id.action_forcedLogin_to_termsOfUseFragment, R.id.termsOfUseFragment)
        screens.waitFor("the failure shown") { ShadowToast.getTextOfLatestToast() == "Not Found" }
        // No terms HTML reached the web view, and the accept button stays disabled.
        assertFalse(shown(activity.findViewById(R.id.terms_web_view)).contains("follow your school's news"))
        assertFalse((screens.screen(activity) as TermsOfUseFragment).binding!!.primaryButton!!.isEnabled)
    }

    // --- 2. Language ---

    @Test
    fun pickedLanguageIsKeptContinueGoesBackAndSignInSendsIt() {
        // The locale path starts empty, so the wait further down can only pass on what the sign-in
        // sent.
        screens.answer("v1/users/me/locale", null)
        val activity = screens.signInScreen()
        (screens.screen(activity) as LoginFragment).binding!!.languageCard.performClick()
        screens.idle()
        assertEquals(R.id.languageSelectionFragment, screens.destination(activity))
        val picker = screens.screen(activity).requireView()

        screens.waitFor("the languages from v1/languages") { texts(picker).containsAll(listOf("English", "Español")) }
        click(picker, "Español")
        // toLanguageTags gives exactly "es" only when Spanish is the single app locale.
        screens.waitFor("Spanish made the app's language") { AppCompatDelegate.getApplicationLocales().toLanguageTags() == "es" }

        click(picker, "Continue")
        // Continue stores the preference flag and goes back to the sign-in screen.
        screens.waitFor("the language choice kept") { screens.auth.preferences.getBoolean("key_language_preference", false) }
        assertEquals(R.id.forcedLogin, screens.destination(activity))

        // The choice goes to the account with the sign-in.
        screens.signInWithPassword(activity)
        // The body is compared as compact JSON text, so its key and its value must match exactly.
        screens.waitFor("the language sent") { backend.get("v1/users/me/locale")?.toString() == "{\"locale\":\"es\"}" }
    }

    @Test
    fun languageIsSentOnceTheTermsAreAccepted() {
        screens.answer("v1/users/me/locale", null)
        // Before sign-in, sets the state a past language pick leaves behind: the app locale and
        // the stored preference flag.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("es"))
        screens.auth.preferences.putBoolean("key_language_preference", true)
        val activity = signInWithPendingTerms()
        activity.findViewById<WebView>(R.id.terms_web_view).scrollTo(0, 400)
        (screens.screen(activity) as TermsOfUseFragment).binding!!.primaryButton!!.run { screens.waitFor("accept") { isEnabled }; performClick() }
        // The locale reaches the backend after the terms are accepted.
        screens.waitFor("the language sent") { backend.get("v1/users/me/locale")?.toString() == "{\"locale\":\"es\"}" }
    }

    @Test
    fun translationsPromptSavesTheChosenLanguage() {
        val activity = screens.signInScreen()
        val model = activity.mainViewModel
        val spanish = Locale("es")
        // copy keeps the state's other fields. With showTranslations set, the prompt is attached
        // after the idle, offering the current and the device language.
        model.uiState.value = model.uiState.value.copy(currentLanguage = spanish, deviceLanguage = Locale.ENGLISH, showTranslations = true)
        screens.idle()
        // single fails unless exactly one translations prompt is attached to the activity.
        val prompt = activity.supportFragmentManager.fragments.filterIsInstance<TranslationsOnboardingDialogFragment>().single()
        val content = prompt.binding.composeView as View

        screens.waitFor("the prompt's languages") { texts(content).containsAll(listOf("Español", "English")) }
        // Choosing English, the device language, and then Save makes it the current language and
        // closes the prompt.
        clickRadioBefore(content, "English")
        click(content, "Save")
        screens.idle()
        assertEquals(Locale.ENGLISH, model.currentLanguage)
        assertFalse(prompt.isAdded)
    }

    // --- 3. Wards after sign-in ---

    private val twoWards = JsonParser.parseString(
        """[{"id": "w1", "name": "Sam Rivera", "avatar": ""}, {"id": "w2", "name": "Ana Rivera", "avatar": ""}]"""
    )

    @Test
    fun afterSignInTheWardsAreListedAndTheFirstIsChosen() {
        // Two wards, listed in the order w1, w2.
        screens.answer("v1/wards", twoWards)
        val activity = screens.signInScreen()
        screens.signInWithPassword(activity)
        val wards: WardRepository = screens.component.buildWardRepository()
        // An empty id means that no ward has been selected yet.
        screens.waitFor("a ward chosen") { wards.localDataSource.cache.selectedWard.value.id.isNotEmpty() }

        // The list is sorted by name, so w2 comes first even though twoWards lists w1 first. The
        // first ward of the sorted list is the one chosen.
        assertEquals(listOf("Ana Rivera", "Sam Rivera"), wards.localDataSource.cache.wards.value.map { it.name })
        assertEquals("w2", wards.localDataSource.cache.selectedWard.value.id)
        // The choice is saved under last_selected_ward and also handed to the rooms request
        // interceptor.
        assertEquals("w2", wards.localDataSource.preferences.getString("last_selected_ward"))
        assertEquals("w2", wards.roomsRequestInterceptor.wardId)
    }

    /** Also: the stored ward, not loaded yet when the menus show at sign-in, must not crash the app. */
    @Test
    fun theWardChosenBeforeIsChosenAgain() {
        screens.answer("v1/wards", twoWards)
        val activity = screens.signInScreen()
        val wards: WardRepository = screens.component.buildWardRepository()
        // Written before sign-in, so the ward load finds it already stored.
        wards.localDataSource.preferences.putString("last_selected_ward", "w1")
        screens.signInWithPassword(activity)
        screens.waitFor("a ward chosen") { wards.localDataSource.cache.selectedWard.value.id.isNotEmpty() }
        // The stored w1 is chosen instead of w2, which comes first by name.
        assertEquals("Sam Rivera", wards.localDataSource.cache.selectedWard.value.name)
    }
}
