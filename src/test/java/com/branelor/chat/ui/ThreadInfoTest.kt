/*
 * Checks a chat thread's details screen against BackendStandIn through SectionScreens. Each test
 * opens the thread, taps its toolbar and waits for navigation to threadInfoFragment, then reads
 * views through the fragment's binding. The translate switch is checked on screen and in the
 * backend's record for the participant u100, and reopening goes up to the thread and taps the
 * title again. Because the switch can save again after a test's last step, restore() first sleeps
 * and idles so that save lands before the reset.
 */
package com.branelor.chat.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import com.branelor.media.SectionScreens
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A chat thread's details (a tap on the thread's title bar): its members and its translate switch,
 * saved for the user and shown again; the thread's attachments list (the details' toolbar button)
 * and saving one of its files.
 */
@RunWith(RobolectricTestRunner::class)
class ThreadInfoTest {

    companion object {
        /**
         * THREAD is the thread's record; ME is the user's participant record holding
         * translateMessages.
         */
        private const val THREAD = "v1/chat/threads/t-101"
        private const val ME = "$THREAD/participants/u100"

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)

    @After
    fun restore() {
        // A switch shown checked saves its setting again; that late save lands before the store is reset.
        repeat(25) { Thread.sleep(20); screens.idle() }
        screens.restore()
    }

    /** Signs in, opens the class's thread with Anna Miller (the stand-in holding [thread] for it) and taps its title bar. */
    private fun openInfo(thread: JsonElement = backend.get(THREAD).deepCopy()): Pair<MainActivity, ThreadInfoFragment> {
        // The test's saved setting is taken back afterwards.
        screens.answer(THREAD, thread)
        // openThread opens the messages screen, and its activity hosts the details.
        val messages = screens.openThread()
        val activity = messages.requireActivity() as MainActivity
        return activity to tapTitle(activity, messages)
    }

    private fun tapTitle(activity: MainActivity, thread: MessagesThreadFragment): ThreadInfoFragment {
        // A click on the thread's toolbar navigates to its details.
        thread.binding.toolbar.performClick()
        screens.waitFor("the thread's details") { screens.destination(activity) == R.id.threadInfoFragment }
        return screens.screen(activity) as ThreadInfoFragment
    }

    /** Goes up to the thread (the main screen's back button closes the app) and opens its details again. */
    private fun reopen(activity: MainActivity): ThreadInfoFragment {
        screens.host(activity).navController.navigateUp()
        screens.waitFor("the thread") { screens.destination(activity) == R.id.messagesThreadFragment }
        return tapTitle(activity, screens.screen(activity) as MessagesThreadFragment)
    }

    /**
     * All rows' texts flattened into one list of names, in row order.
     */
    private fun members(info: ThreadInfoFragment) = screens.rowTexts(info.binding!!.rvMembers).flatten()

    /**
     * Read from the backend, so the check covers what was saved rather than what is shown.
     */
    private fun savedSetting() = backend.get(ME).asJsonObject["translateMessages"].asBoolean

    @Test
    fun showsTheMembersAndKeepsTheTranslateSwitch() {
        val (activity, info) = openInfo()
        // Waits for both rows before checking their order and texts.
        screens.waitFor("the members") { members(info).size == 2 }
        assertEquals(listOf("Anna Miller", "Maria Lopez"), members(info))
        assertEquals("2 participants", info.binding!!.participantsCount.text.toString())
        assertEquals("Conversation", info.binding!!.threadTypeLabel.text.toString())
        assertFalse(info.binding!!.translateSwitch.isChecked)

        // Turning the switch on must reach the backend as true.
        info.binding!!.translateSwitch.performClick()
        screens.waitFor("the setting saved") { savedSetting() }

        val again = reopen(activity)
        // A fresh details fragment must show the saved value.
        screens.waitFor("the saved setting shown") { again.binding!!.translateSwitch.isChecked }
    }

    @Test
    fun aBroadcastThreadSaysSo() {
        // The copied thread is marked THREAD_TYPE_BROADCAST, which the type label must show as
        // Broadcast.
        val (_, info) = openInfo(backend.get(THREAD).deepCopy().apply { asJsonObject.addProperty("threadType", "THREAD_TYPE_BROADCAST") })
        screens.waitFor("the thread's type") { info.binding!!.threadTypeLabel.text.toString() == "Broadcast" }
    }

    @Test
    fun aRefusedSaveIsNotKept() {
        val (activity, info) = openInfo()
        screens.waitFor("the members") { members(info).size == 2 }
        // The service stays down until the test ends, however late the save is sent.
        screens.refuse(ME, 503)
        info.binding!!.translateSwitch.performClick()
        // 50 rounds of 20 ms, about a second, for the refused save to be tried.
        repeat(50) { Thread.sleep(20); screens.idle() }

        val again = reopen(activity)
        screens.waitFor("the members") { members(again).size == 2 }
        // Neither the reopened switch nor the backend keeps the refused change.
        assertFalse(again.binding!!.translateSwitch.isChecked)
        assertFalse(savedSetting())
    }

    @Test
    fun membersShowOnlyForAGroupThatLoaded() {
        // Two people (the user and the teacher): no members card.
        val (activity, info) = openInfo(JsonParser.parseString(
            """{"id": "t-101", "participants": [{"id": "u100", "userId": "u100"}, {"id": "p-1", "userId": "u-teacher-1", "firstName": "Anna", "lastName": "Miller"}]}"""))
        screens.waitFor("the member") { info.binding!!.participantsCount.text.toString() == "1 participants" }
        assertEquals(View.GONE, info.binding!!.cardMembers.visibility)

        // A thread that can't be loaded shows no members either.
        screens.refuse(THREAD, 503)
        val again = reopen(activity)
        Thread.sleep(300)
        screens.idle()
        assertEquals(View.GONE, again.binding!!.cardMembers.visibility)
        assertTrue(members(again).isEmpty())
    }

    @Test
    fun listsTheAttachmentsAndSavesAFile() {
        val pdf = "%PDF-1.4 permission slip".toByteArray()
        // Body of the PDF download: the base64 of the bytes the saved file must hold.
        screens.answer("files/permission-slip.pdf", JsonParser.parseString(
            """{"contentType": "application/pdf", "base64": "${Base64.getEncoder().encodeToString(pdf)}"}"""))
        // One page of two attachments whose urls point at the backend; nextPageToken is null.
        screens.answer("$THREAD/attachments", JsonParser.parseString(
            """{"attachments": [{"id": "a-101", "fileName": "Permission slip.pdf", "mimeType": "application/pdf", "url": "${backend.baseUrl()}files/permission-slip.pdf"},
                {"id": "a-102", "fileName": "Museum map.png", "mimeType": "image/png", "url": "${backend.baseUrl()}files/museum-map.png"}], "nextPageToken": null}"""))
        val (activity, info) = openInfo()
        // The first ImageButton in the details' toolbar opens the attachments list.
        screens.rows(info.binding!!.infoToolBar).first { it is ImageButton }.performClick()
        screens.waitFor("the attachments") { screens.destination(activity) == R.id.messagesThreadAttachmentsFragment }
        val list = (screens.screen(activity) as MessagesThreadAttachmentsFragment).binding.recyclerView
        screens.waitFor("the attachment rows") { screens.rowTexts(list).isNotEmpty() }
        // One row for each attachment, in the page's order.
        assertEquals(listOf(listOf("Permission slip.pdf"), listOf("Museum map.png")), screens.rowTexts(list))

        screens.row(list, "Permission slip.pdf")!!.performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.intent.action)
        assertEquals("Permission slip.pdf", asked.intent.getStringExtra(Intent.EXTRA_TITLE))
        // The save target is a temp file deleted when the JVM exits.
        val file = File.createTempFile("saved", ".pdf").apply { deleteOnExit() }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Waits until the saved bytes equal the PDF exactly.
        screens.waitFor("the saved file") { file.readBytes().contentEquals(pdf) }
        screens.waitFor("the download message") { "File downloaded" in screens.texts(activity.window.decorView) }

        // An image opens in the viewer.
        screens.row(list, "Museum map.png")!!.performClick()
        // The image row opens previewImageFragment, whose web view must have loaded the image's
        // url.
        screens.waitFor("the image") { screens.destination(activity) == R.id.previewImageFragment }
        val viewer = screens.screen(activity) as com.branelor.attachments.AttachmentViewerFragment
        assertEquals("${backend.baseUrl()}files/museum-map.png", shadowOf(viewer.binding.attachmentWebView).lastLoadedUrl)
    }
}
