package com.branelor.rooms.streams

import android.app.NotificationManager
import android.view.View
import androidx.lifecycle.ViewModelProvider
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.SectionScreens
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A class's stream as a signed-in user opens it: the rooms menu, the class, then its Streams
 * feature. It lists the class's posts (v1/rooms/{id}/streams), shows the unread count
 * (v1/rooms/{id}/badges/stream) and opens a tapped post (v1/streams/{id}).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class StreamsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }

        /**
         * The field trip post's body text, used both to find its row and to compare with the body
         * that the opened details show.
         */
        const val FIELD_TRIP = "We visit the science museum on Friday. Please send in the signed permission slip by Wednesday."
    }

    private val screens = SectionScreens(BackendStandIn.start())

    @After
    fun restore() = screens.restore()

    /**
     * Grade 5 - Room 12 is the class whose posts the tests expect; Grade 5 Science is the class
     * whose stream shows the empty text.
     */
    private fun openStream(className: String = "Grade 5 - Room 12") =
        screens.openClassFeature(screens.launch(), "Streams", R.id.streamsFragment, className) as StreamsFragment

    /**
     * Flattens every row's texts into one list, so a membership check doesn't depend on which row
     * or position holds a text.
     */
    private fun texts(stream: StreamsFragment) = screens.rowTexts(stream.binding.rvStreams).flatten()

    private fun fieldTripRow(stream: StreamsFragment): View {
        // Set inside the poll because the row exists only once the list is bound; the wait ends
        // with its condition true, which leaves row non-null for the !! below.
        var row: View? = null
        screens.waitFor("the field trip row") {
            row = screens.row(stream.binding.rvStreams, FIELD_TRIP)
            row != null
        }
        return row!!
    }

    /** Taps the field trip announcement in the stream ([beforeTap] done first); its details screen opens. */
    private fun openFieldTrip(beforeTap: () -> Unit = {}): AnnouncementDetailFragment {
        val stream = openStream()
        val activity = stream.requireActivity() as MainActivity
        val row = fieldTripRow(stream)
        // Runs after the list has loaded, so a reply changed here reaches the details request but
        // not the stream that is already shown.
        beforeTap()
        row.performClick()
        screens.waitFor("the announcement") { screens.destination(activity) == R.id.announcementDetailsFragment }
        return screens.screen(activity) as AnnouncementDetailFragment
    }

    @Test
    fun listsTheClassPosts() {
        val stream = openStream()
        screens.waitFor("the posts") { texts(stream).containsAll(listOf(FIELD_TRIP, "Reading log, week 14")) }
        assertTrue(stream.binding.rvStreams.isShown)
        assertFalse(stream.binding.txtEmptyResults.isShown)
    }

    @Test
    fun badgeShowsTheUnreadCount() {
        val stream = openStream()
        screens.waitFor("the badge") { stream.binding.badgePill.isShown }
        assertEquals("2 new posts", stream.binding.badgePill.text.toString())
    }

    @Test
    fun opensATappedAnnouncement() {
        val details = openFieldTrip()
        screens.waitFor("its body") { details.getBinding().detailsView.isShown }
        assertEquals(FIELD_TRIP, details.getBinding().bodyText.text.toString())
    }

    /** The Announcements tab lists only the class's announcements (v1/rooms/{id}/streams?type=announcement). */
    @Test
    fun announcementsTabListsOnlyAnnouncements() {
        val stream = openStream()
        fieldTripRow(stream)
        // Tab index 1 is the Announcements tab; the field trip row is awaited first, so the switch
        // comes after the full list and the check then sees the filtered list replace it.
        stream.binding.tabLayout.getTabAt(1)!!.view.performClick()
        screens.waitFor("the announcements alone") { texts(stream).let { FIELD_TRIP in it && "Reading log, week 14" !in it } }
    }

    /** A class without posts shows the empty text and no badge (its count is 0). */
    @Test
    fun emptyStreamShowsTheEmptyText() {
        val stream = openStream("Grade 5 Science")
        screens.waitFor("the empty text") { stream.binding.txtEmptyResults.isShown }
        assertFalse(stream.binding.rvStreams.isShown)
        assertFalse(stream.binding.badgePill.isShown)
    }

    /** A failed load shows neither the list nor the empty text, and hides the badge. */
    @Test
    fun failedLoadHidesListAndBadge() {
        // A null answer for this class's stream endpoint makes the stream load fail.
        screens.answer("v1/rooms/7101/streams", null)
        val stream = openStream()
        // Waits for both the spinner and the pull-to-refresh indicator to stop, then idles once
        // more so that view updates queued after the failure run before the checks.
        screens.waitFor("the load to fail") { !stream.binding.wlpProgressList.isShown && !stream.binding.swipeRefresh.isRefreshing }
        screens.idle()
        assertFalse(stream.binding.rvStreams.isShown)
        assertFalse(stream.binding.txtEmptyResults.isShown)
        assertFalse(stream.binding.badgePill.isShown)
    }

    /**
     * With notifications off, a user who gets neither email nor push sees the notifications prompt;
     * "Not now" hides it.
     */
    @Test
    fun notificationsPromptShowsWhileNotificationsAreOff() {
        screens.answer("v1/apps/4514/subscription-settings", JsonParser.parseString("""{"email": {"enabled": false}, "push": {"enabled": false}}"""))
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val prompt = openStream().binding.permissionEmbedded
        screens.waitFor("the prompt") { prompt.isShown }
        // Checked with no wait after the click, so the prompt has to be hidden within the click
        // handling itself.
        prompt.findViewById<View>(R.id.permission_embedded_not_now).performClick()
        assertFalse(prompt.isShown)
    }

    /** The Reading log post's row, once its translate control shows (the class lets its posts be translated). */
    private fun translatableRow(stream: StreamsFragment): View {
        var row: View? = null
        screens.waitFor("the translate control") {
            row = screens.row(stream.binding.rvStreams, "Reading log, week 14")
            // Finding the row is not enough, because the translate control shows only when the
            // class allows translation, so the wait is for the button itself.
            row?.findViewById<View>(R.id.btnTranslate)?.isShown == true
        }
        return row!!
    }

    /** On a Spanish phone, Translate shows the post in Spanish (v1/streams/{id}/translations/es). */
    @Test
    @Config(qualifiers = "es-w360dp-h1200dp")
    fun translatesAPost() {
        // The method's qualifiers repeat the screen size because, without a leading "+",
        // Robolectric uses them in place of the class's qualifiers and adds the Spanish locale on
        // top.
        val row = translatableRow(openStream())
        row.findViewById<View>(R.id.btnTranslate).performClick()
        screens.waitFor("the translation") { "Lee 20 minutos cada tarde y completa el registro." in screens.texts(row) }
        assertTrue("Registro de lectura, semana 14" in screens.texts(row))
    }

    /** A post the server has no translation for (none in French) keeps its own text. */
    @Test
    @Config(qualifiers = "fr-w360dp-h1200dp")
    fun postWithoutTranslationKeepsItsText() {
        val row = translatableRow(openStream())
        row.findViewById<View>(R.id.btnTranslate).performClick()
        // Nothing changes on screen when no translation exists, so the test waits a fixed 1.5
        // seconds of wall-clock time and then checks that the first two texts are still the
        // English title and body.
        val answered = System.currentTimeMillis() + 1500
        screens.waitFor("the answer") { System.currentTimeMillis() > answered }
        assertEquals(listOf("Reading log, week 14", "Read for 20 minutes each evening and fill in the log."), screens.texts(row).take(2))
    }

    /** A post the server no longer has leaves the details hidden. */
    @Test
    fun missingAnnouncementShowsNoDetails() {
        // Set just before the tap, after the stream is listed, so the empty array answers only the
        // opened post's request.
        val details = openFieldTrip { screens.answer("v1/streams", JsonArray()) }
        // ViewModelProvider on the fragment hands back the instance already stored for it, so this
        // polls the same error flag that the screen uses.
        val viewModel = ViewModelProvider(details)[AnnouncementDetailViewModel::class.java]
        screens.waitFor("the failed load") { viewModel.error.value == true }
        assertFalse(details.getBinding().detailsView.isShown)
    }
}
