/*
 * Robolectric tests of the chat thread screen, driven through SectionScreens against
 * BackendStandIn. Each test opens a thread with openThread, which first sets the answers of both
 * threads' message endpoints to copies of what the backend holds, then waits for the list to fill.
 * The tests then type and send through the composer, tap rows and sheet buttons, and wait until
 * the shown rows, the adapter's items or the backend's stored messages reach the expected state.
 * The After hook calls screens.restore after every test.
 */
package com.branelor.chat.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.SectionScreens
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A chat thread opened from the messages list (rooms menu -> class -> Messages -> a thread): its
 * messages from v1/chat/threads/t-101/messages, and sending from the composer.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesThreadTest {

    companion object {
        private const val MESSAGES = "v1/chat/threads/t-101/messages"
        private const val READING_GROUP = "v1/chat/threads/t-102/messages"

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)

    @After
    fun restore() = screens.restore()

    /** Opens the thread showing [row] in the messages list, once its messages are [loaded]. */
    private fun openThread(
        row: String = "Anna Miller: Please return the signed slips by Friday.",
        loaded: (List<String>) -> Boolean = { it.size == 2 },
    ): MessagesThreadFragment {
        // The test's sends and deletions are taken back afterwards.
        screens.answer(MESSAGES, backend.get(MESSAGES).deepCopy())
        screens.answer(READING_GROUP, backend.get(READING_GROUP).deepCopy())
        return screens.openThread(row).also { thread -> screens.waitFor("the messages") { loaded(messages(thread)) } }
    }

    /**
     * Each row's texts are flattened, so one message gives one string, as in "Anna Miller: ..."
     * for another user's message.
     */
    private fun messages(thread: MessagesThreadFragment) = screens.rowTexts(thread.binding.rvMessages).flatten()

    private fun send(thread: MessagesThreadFragment, text: String) {
        // The text goes straight into the composer's field, so the send button acts on it as if it
        // had been typed.
        thread.binding.containerForm.findViewById<TextView>(R.id.messageTxt).text = text
        thread.binding.containerForm.findViewById<View>(R.id.sendBtn).performClick()
    }

    /**
     * These are the contents the backend holds for thread t-101; it starts with two, so the tests
     * count sends with size 2 or drop(2).
     */
    private fun sent() = backend.get(MESSAGES).asJsonObject.getAsJsonArray("messages").map { it.asJsonObject["content"].asString }

    @Test
    fun showsTheThreadsMessagesAndSendsOne() {
        val thread = openThread()
        // The header shows the thread's title, not a sender.
        assertEquals("Field trip permission slips", thread.binding.headerTitle.text.toString())
        // Oldest first.
        assertEquals(
            listOf("Anna Miller: Las hojas de permiso están en la mochila.", "Anna Miller: Please return the signed slips by Friday."),
            messages(thread),
        )

        send(thread, "We will bring them on Thursday.")
        screens.waitFor("the sent message in the thread") { messages(thread).size == 3 }
        assertEquals("We will bring them on Thursday.", messages(thread).last())
        // The sent text must reach the backend too, not only show in the list.
        assertEquals("We will bring them on Thursday.", sent().last())
    }

    @Test
    fun aBlankMessageIsNotSent() {
        val thread = openThread()
        send(thread, "   ")
        screens.waitFor("the composer to settle") { true }
        // The pause and idle give a send that went ahead anyway time to reach the backend before
        // anything is counted.
        Thread.sleep(300)
        screens.idle()
        // Still only the two starting messages: the blank text was neither stored nor shown.
        assertEquals(2, sent().size)
        assertEquals(2, messages(thread).size)
    }

    @Test
    fun aMessageThatFailedCanBeSentAgainOrDeleted() {
        val thread = openThread()
        val notSent = thread.getString(R.string.chat_message_not_sent)
        // Both sends fail while the endpoint answers 503, and each row then shows the not-sent
        // text.
        screens.refuse(MESSAGES, 503)
        send(thread, "Is Friday the last day?")
        send(thread, "Thanks!")
        screens.waitFor("the failed messages") { messages(thread).count { notSent in it } == 2 }
        backend.refuse(MESSAGES, 0)

        failedSheet(thread, "Is Friday the last day?").requireView().findViewById<View>(R.id.btnRetry).performClick()
        screens.waitFor("the message sent again") { "Is Friday the last day?" in messages(thread) }
        // After the two starting messages, only the retried text has reached the backend.
        assertEquals(listOf("Is Friday the last day?"), sent().drop(2))

        failedSheet(thread, "Thanks!").requireView().findViewById<View>(R.id.btnDelete).performClick()
        screens.waitFor("the failed message gone") { messages(thread).none { "Thanks!" in it } }
        // Two starting messages plus the retried one; the deleted failed message is gone from the
        // list.
        assertEquals(3, messages(thread).size)
        // Deleting a failed message sends nothing to the backend.
        assertEquals(listOf("Is Friday the last day?"), sent().drop(2))
    }

    /** Taps the failed message [text]; its sheet opens. */
    private fun failedSheet(thread: MessagesThreadFragment, text: String): MessageFailedBottomSheetDialog {
        // The row is found by its text's start, because a failed row's text also carries the
        // not-sent note.
        screens.rows(thread.binding.rvMessages).first { row -> screens.texts(row).any { it.startsWith(text) } }.performClick()
        var sheet: MessageFailedBottomSheetDialog? = null
        screens.waitFor("the failed message's sheet") {
            // Only a sheet whose view exists is taken, since the caller needs requireView on it.
            sheet = thread.childFragmentManager.fragments.filterIsInstance<MessageFailedBottomSheetDialog>().firstOrNull { it.view != null }
            sheet != null
        }
        return sheet!!
    }

    /** Long-presses the message [text] and taps the option [option] of the sheet it opens. */
    private fun choose(thread: MessagesThreadFragment, text: String, option: Int) {
        screens.messageOptions(thread, text).requireView().findViewById<View>(option).performClick()
        screens.idle()
    }

    @Test
    fun translatesAMessageAndShowsTheOriginalAgain() {
        val thread = openThread()
        // Translating swaps the row's text for the translation, and a snackbar confirms it.
        choose(thread, "Las hojas de permiso", R.id.btnTranslate)
        screens.waitFor("the translation") { "Anna Miller: The permission slips are in the backpack." in messages(thread) }
        screens.waitFor("the translated snackbar") { thread.getString(R.string.android_message_translated_successfully) in screens.shown(thread) }

        // Translate on the translated row shows the original text again.
        choose(thread, "The permission slips are in the backpack.", R.id.btnTranslate)
        screens.waitFor("the original") { "Anna Miller: Las hojas de permiso están en la mochila." in messages(thread) }
    }

    @Test
    fun eachMessageShowsOnceAfterASend() {
        // Thirty-two notes, n10 to n41, each with a later time than the one before.
        val notes = (10..41).joinToString { """{"id": "n$it", "content": "Note $it", "createdAt": "2020-01-01T10:$it:00Z"}""" }
        screens.answer(MESSAGES, JsonParser.parseString("""{"messages": [$notes]}"""))
        // The thread counts as loaded once the newest note, Note 41, shows.
        val thread = openThread { "Note 41" in it.joinToString() }
        send(thread, "Noted.")
        // The adapter's snapshot holds every loaded item, including those scrolled out of sight.
        fun shown() = thread.messagesThreadAdapter.snapshot().map { it?.content }
        screens.waitFor("the whole thread") { shown().run { firstOrNull() == "Note 10" && lastOrNull() == "Noted." } }
        // All 33 items appear once, oldest first, so the send brought in no copies of loaded
        // notes.
        assertEquals((10..41).map { "Note $it" } + "Noted.", shown())
        screens.waitFor("the sent message in sight") { messages(thread).last() == "Noted." }
    }

    @Test
    fun aFailedLoadKeepsTheThreadsOwnMessagesOnly() {
        val activity = openThread().requireActivity() as MainActivity
        // From here on, every refresh of either thread fails.
        screens.answer(MESSAGES, null) // their loads fail: 404
        screens.answer(READING_GROUP, null)
        fun reopen(row: String, shown: (List<String>) -> Boolean) {
            screens.host(activity).navController.navigateUp()
            val thread = screens.openThread(activity, row)
            var failed = false
            // The wait is for the mediator's refresh to end in an error, read from the adapter's
            // load states.
            thread.lifecycleScope.launch { thread.messagesThreadAdapter.loadStateFlow.first { it.mediator?.refresh is LoadState.Error }; failed = true }
            screens.waitFor("the failed load") { failed }
            screens.idle()
            screens.waitFor("the stored messages") { shown(messages(thread)) }
        }
        // A refresh first removes other threads' stored messages, so t-101 still shows the two it
        // stored when it first opened.
        reopen("Anna Miller: Please return the signed slips by Friday.") { it.size == 2 }
        // Opening t-102 removed t-101's messages and its own load failed, so nothing stored
        // belongs to it.
        reopen("David Lee: This week we read chapter four.") { it.isEmpty() }
    }

    @Test
    fun aTranslationThatCannotBeHadShowsTheError() {
        val thread = openThread()
        // The stand-in holds no translation of this message.
        choose(thread, "Please return the signed slips", R.id.btnTranslate)
        // With no translation to give, the screen shows the general error.
        screens.waitFor("the error") { thread.getString(R.string.error_something_went_wrong) in screens.shown(thread) }
        // The failed translation leaves the message as it was, still the last row.
        assertEquals("Anna Miller: Please return the signed slips by Friday.", messages(thread).last())
    }

    @Test
    fun deletesTheUsersOwnMessage() {
        // This thread, t-102, holds a message of the signed-in user, which is the one deleted
        // below.
        val thread = openThread("David Lee: This week we read chapter four.") { messages -> messages.any { "Thank you, we will." in it } }
        choose(thread, "Thank you, we will.", R.id.btnCancel)
        screens.waitFor("the message gone") { messages(thread).none { "Thank you, we will." in it } }
        // The deletion reaches the backend, not only the list.
        assertTrue(backend.get(READING_GROUP).asJsonObject.getAsJsonArray("messages").none { it.asJsonObject["content"].asString == "Thank you, we will." })
    }

    @Test
    fun aClassWithoutThreadsShowsTheNoMessagesHints() {
        // An empty list of threads, with no further page.
        screens.answer("v1/chat/threads", JsonParser.parseString("""{"chatThreads": [], "nextPageToken": null}"""))
        val list = (screens.openClassFeature(screens.signIn(), "Messages", R.id.messagesFragment) as MessagesListFragment).binding
        screens.waitFor("the hints") { list.tvNoMessages.isShown }
        assertTrue(list.tvCreateMessage.isShown)
        // Once the hints show, the list's progress view is hidden.
        assertEquals(View.GONE, list.wlpProgressList.visibility)
    }
}
