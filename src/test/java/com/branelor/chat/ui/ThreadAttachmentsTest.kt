/*
 * Checks file attachments in a chat thread against BackendStandIn through SectionScreens. A pick
 * is answered the way the system picker would answer it: a file is written to the activity's cache
 * directory and returned as a RESULT_OK intent. Tests then wait for the composer's image or
 * document list, or for the backend's UPLOADS and MESSAGES data. The last entry of the backend's
 * messages array is read as the message just sent. One test installs its own WorkManager for the
 * test application and removes it afterwards, so that MessageThreadWorker can resend a failed
 * message in the background.
 */
package com.branelor.chat.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import backend.BackendStandIn
import com.branelor.chat.ui.worker.MessageThreadWorker
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog
import com.branelor.media.SectionScreens
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Attachments in a chat thread opened from the messages list: a picked file is uploaded to
 * v1/attachments/messages, waits in the composer and goes with the message; a message's files are
 * downloaded or opened.
 */
@RunWith(RobolectricTestRunner::class)
class ThreadAttachmentsTest {

    companion object {
        /**
         * Messages of thread t-101: answered when the thread opens, and read back to find what was
         * sent.
         */
        private const val MESSAGES = "v1/chat/threads/t-101/messages"
        private const val UPLOADS = "v1/attachments/messages"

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

    /**
     * The default is a deep copy, so a test that edits the page it passes in leaves the backend's
     * stored page unchanged.
     */
    private fun openThread(messages: JsonElement = backend.get(MESSAGES).deepCopy()): MessagesThreadFragment {
        screens.answer(MESSAGES, messages)
        // An empty uploads list, so the first pick is the first upload.
        screens.answer(UPLOADS, JsonArray())
        return screens.openThread()
    }

    /** Taps the attach button and picks the file [name] holding [text], as the system's picker answers. */
    private fun pick(thread: MessagesThreadFragment, name: String, text: String = name) {
        thread.requireView().findViewById<View>(R.id.attachFile).performClick()
        val activity = thread.requireActivity()
        // Robolectric records the picker launch, and the next line answers that same intent.
        val started = shadowOf(activity).nextStartedActivityForResult
        // The file's content defaults to its own name.
        val file = File(activity.cacheDir, name).apply { writeText(text) }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun composerList(thread: MessagesThreadFragment, id: Int) = thread.binding.containerForm.findViewById<RecyclerView>(id)

    /** How many attachments wait in the composer (images and documents). */
    private fun pending(thread: MessagesThreadFragment) =
        listOf(R.id.attachmentImages, R.id.attachmentDocuments).sumOf { composerList(thread, it).adapter!!.itemCount }

    /**
     * Texts of the last message row with whitespace trimmed, or null while the list has no rows.
     */
    private fun lastRow(thread: MessagesThreadFragment) = screens.rowTexts(thread.binding.rvMessages).lastOrNull()?.map { it.trim() }

    private fun sent() = backend.get(MESSAGES).asJsonObject.getAsJsonArray("messages").last().asJsonObject

    @Test
    fun attachesFilesRemovesOneAndSendsTheMessageWithTheOther() {
        val thread = openThread()
        pick(thread, "trip-notes.pdf", "Bus leaves at 8")
        screens.waitFor("the document in the composer") { "trip-notes.pdf" in screens.texts(composerList(thread, R.id.attachmentDocuments)) }
        pick(thread, "garden.png")
        screens.waitFor("the image in the composer") { composerList(thread, R.id.attachmentImages).isShown && screens.rows(composerList(thread, R.id.attachmentImages)).size == 1 }
        // The document was picked first, so it is the first upload; its stored body is decoded to
        // the picked text.
        val uploaded = backend.get(UPLOADS).asJsonArray.first().asJsonObject
        assertEquals("Bus leaves at 8", String(Base64.getDecoder().decode(backend.get("uploads/" + uploaded["id"].asString).asJsonObject["base64"].asString)))

        // The image row's secondaryAction removes it, and the image list hides once it is empty.
        screens.rows(composerList(thread, R.id.attachmentImages)).single().findViewById<View>(R.id.secondaryAction).performClick()
        screens.waitFor("the image removed") { !composerList(thread, R.id.attachmentImages).isShown }
        thread.binding.containerForm.findViewById<TextView>(R.id.messageTxt).text = "The notes for the trip"
        thread.binding.containerForm.findViewById<View>(R.id.sendBtn).performClick()
        // The sent row shows the typed content and then the one remaining file name.
        screens.waitFor("the message with its file in the thread") { lastRow(thread) == listOf("The notes for the trip", "trip-notes.pdf") }
        assertEquals(listOf("trip-notes.pdf"), sent().getAsJsonArray("attachments").map { it.asJsonObject["fileName"].asString })
        // The message carries the upload's public_url, not a local path.
        assertEquals(uploaded["public_url"].asString, sent().getAsJsonArray("attachments")[0].asJsonObject["url"].asString)
        assertEquals(0, pending(thread))
    }

    @Test
    fun aMessageThatFailedIsSentWithItsFileByTheThreadsWorker() {
        val thread = openThread()
        pick(thread, "trip-notes.pdf")
        screens.waitFor("the document in the composer") { pending(thread) == 1 }
        // Messages are refused with 503, so the send fails and its row shows the not-sent text
        // with the file.
        screens.refuse(MESSAGES, 503)
        thread.binding.containerForm.findViewById<View>(R.id.sendBtn).performClick()
        val notSent = thread.getString(R.string.chat_message_not_sent)
        screens.waitFor("the failed message") { lastRow(thread) == listOf(notSent, "trip-notes.pdf") }
        backend.refuse(MESSAGES, 0)

        // The request the thread enqueues for a message id (ThreadCallback, kind 2).
        val failed = thread.messagesThreadAdapter.snapshot().last()!!.id
        val request = OneTimeWorkRequest.Builder(MessageThreadWorker::class.java)
            .setInputData(Data.Builder().putString("message_id", failed).build()).build()
        // WorkManager, one a process, is made for this test's application (as work-testing's helpers
        // do), in the app's own process as on a phone (Robolectric leaves the process name empty, and
        // WorkManager runs work only in the app's default process).
        val app = thread.requireContext().applicationContext
        app.applicationInfo.processName = app.packageName
        // getInstance below returns this delegate, built with the application's own configuration;
        // the cast requires the app to be a Configuration.Provider.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as Configuration.Provider).workManagerConfiguration))
        try {
            val work = WorkManager.getInstance(app)
            work.enqueue(request)
            // get() waits on the returned future each time the condition is polled, until the work
            // has SUCCEEDED.
            screens.waitFor("the message sent in the background") { work.getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED }
        } finally {
            // Cleared even when the wait fails, so later tests do not get this WorkManager.
            WorkManagerImpl.setDelegate(null)
        }
        assertEquals(listOf("trip-notes.pdf"), sent().getAsJsonArray("attachments").map { it.asJsonObject["fileName"].asString })
        // Once sent, the row no longer carries the not-sent text and shows only the file name.
        screens.waitFor("the message shown sent") { lastRow(thread) == listOf("trip-notes.pdf") }
    }

    @Test
    fun downloadsAMessagesDocumentAndOpensItsImage() {
        // The backend's base address, used to build attachment urls that the app will fetch from
        // it.
        val base = backend.baseUrl()
        val page = backend.get(MESSAGES).deepCopy().asJsonObject
        // A message with a document and an image is appended to a copy of the page, and that copy
        // is opened.
        page.getAsJsonArray("messages").add(JsonParser.parseString("""{"id": "m-099", "chatThreadId": "t-101", "content": "The trip form and the museum.",
            "createdAt": "2026-12-10T08:00:00Z", "senderId": "u-teacher-1", "createdBy": {"firstName": "Anna", "lastName": "Miller"},
            "attachments": [{"id": "a-1", "fileName": "trip-form.pdf", "mimeType": "application/pdf", "url": "${base}uploads/a-1"},
                            {"id": "a-2", "fileName": "museum.jpg", "mimeType": "image/jpeg", "url": "${base}uploads/a-2"}]}"""))
        // Only a-1 gets a body: the base64 of the text the saved file must hold.
        screens.answer("uploads/a-1", JsonParser.parseString("""{"contentType": "application/pdf", "base64": "${Base64.getEncoder().encodeToString("Sign by Friday".toByteArray())}"}"""))
        val thread = openThread(page)
        var row: View? = null
        // row is set inside the condition, so the wait ends as soon as the file's row appears.
        screens.waitFor("the message's files") { row = screens.row(thread.binding.rvMessages, "trip-form.pdf"); row != null }

        // The download asks for a save location with ACTION_CREATE_DOCUMENT, titled with the file
        // name.
        row!!.findViewById<View>(R.id.actionButton).performClick()
        val activity = thread.requireActivity() as MainActivity
        val asked = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.action)
        assertEquals("trip-form.pdf", asked.getStringExtra(Intent.EXTRA_TITLE))
        val saved = File(activity.cacheDir, "saved-form.pdf")
        // Answering with a cache file makes that file the download's target; its text is checked
        // once the notice shows.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, Intent().setData(Uri.fromFile(saved)))
        screens.waitFor("the download saved") { thread.getString(R.string.chat_download_complete) in screens.shown(thread) }
        assertEquals("Sign by Friday", saved.readText())

        // Tapping the attachment opens an options dialog, found by the class's simple name used as
        // its tag.
        row!!.findViewById<View>(R.id.attachmentView).performClick()
        screens.idle()
        val options = thread.childFragmentManager.findFragmentByTag(AttachmentOptionsBottomSheetDialog::class.simpleName) as AttachmentOptionsBottomSheetDialog
        options.requireView().findViewById<View>(R.id.btnPreviewAttachment).performClick()
        screens.waitFor("the image in the viewer") { screens.destination(activity) == R.id.attachmentViewerFragment }
        // The viewer's arguments hold a list of exactly one attachment, the image.
        assertEquals("museum.jpg", (screens.screen(activity).requireArguments().getParcelableArrayList<Attachment>("attachments")!!.single()).fileName)
    }

    @Test
    fun theComposerHoldsAtMostTenAttachments() {
        val thread = openThread()
        (1..10).forEach { thread.viewModel.addAttachment(Attachment(id = "f$it", fileName = "sheet-$it.pdf", mime_type = "application/pdf")) }
        // The eleventh pick brings up the limit notice and leaves the count at 10.
        pick(thread, "one-too-many.pdf")
        screens.waitFor("the limit notice") { thread.getString(R.string.attachments_limit_reached) in screens.shown(thread) }
        assertEquals(10, pending(thread))
    }

    @Test
    fun aRefusedUploadShowsTheErrorAndAttachesNothing() {
        val thread = openThread()
        // Uploads are refused with 503, so the pick shows the error and nothing waits in the
        // composer.
        screens.refuse(UPLOADS, 503)
        pick(thread, "trip-notes.pdf")
        screens.waitFor("the error") { thread.getString(R.string.error_something_went_wrong) in screens.shown(thread) }
        assertEquals(0, pending(thread))
        // The notice times out (a notice still showing would hold back the next test's).
        screens.waitFor("the error gone") { thread.getString(R.string.error_something_went_wrong) !in screens.shown(thread) }
    }
}
