/*
 * Tests a chat thread's message options sheet, its report screen and its remove-flag sheet in
 * Robolectric, and checks what BackendStandIn holds under the flags path after each action.
 * openThread answers the flags and messages paths with deep copies, signs in, opens the class's
 * Messages feature and taps the thread. The other helpers then open a message's options sheet
 * through SectionScreens.messageOptions. offered reads which options a sheet shows and flags reads
 * the stored flags back, so each test can compare the screen with the backend.
 */
package com.branelor.chat.ui

import android.view.View
import android.widget.TextView
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.SectionScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A message's options sheet in the "Reading group" thread (t-102: the user's own message m-203,
 * David Lee's m-202, m-201 flagged by the user and m-200 flagged by another parent), and the
 * remove-flag sheet its "Remove my report" opens (the flag is deleted at v1/chat/flags).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class MessageSheetsTest {

    companion object {
        /**
         * The flags path, and the messages path of thread t-102.
         */
        private const val FLAGS = "v1/chat/flags"
        private const val MESSAGES = "v1/chat/threads/t-102/messages"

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

    private fun openThread(): MessagesThreadFragment {
        // Answers with deep copies, so the test's requests work on trees separate from the ones
        // read here.
        screens.answer(FLAGS, backend.get(FLAGS).deepCopy())
        screens.answer(MESSAGES, backend.get(MESSAGES).deepCopy())
        val activity = screens.signIn()
        screens.openClassFeature(activity, "Messages", R.id.messagesFragment)
        return threadFromList(activity)
    }

    /** Taps David Lee's thread in the messages list. */
    private fun threadFromList(activity: MainActivity): MessagesThreadFragment {
        val thread = screens.openThread(activity, "David Lee: This week we read chapter four.")
        // Waits until all four of the thread's messages are laid out as rows, since the sheets are
        // opened from those rows.
        screens.waitFor("the messages") { screens.rows(thread.binding.rvMessages).size == 4 }
        return thread
    }

    /** The options the sheet shows, by their texts. */
    private fun offered(sheet: MessageOptionsBottomSheetDialog) =
        listOf(R.id.btnCancel, R.id.btnTranslate, R.id.btnReportMessage, R.id.btnReportMessageDisabled, R.id.btnRemoveFlag)
            .map { sheet.requireView().findViewById<TextView>(it) }
            .filter { it.visibility == View.VISIBLE }
            .map { it.text.toString() }

    /**
     * Taps a view of the sheet by its id, then idles so the tap's effect runs before the test goes
     * on.
     */
    private fun tap(sheet: MessageOptionsBottomSheetDialog, id: Int) {
        sheet.requireView().findViewById<View>(id).performClick()
        screens.idle()
    }

    /**
     * Reads the flags the backend holds right now; asJsonArray throws if the path holds no array.
     */
    private fun flags() = backend.get(FLAGS).asJsonArray.map { it.asJsonObject }

    @Test
    fun theOptionsSheetOffersWhatFitsTheMessage() {
        val thread = openThread()
        // Each sheet is dismissed, and the looper idled, before the next one opens, so every
        // messageOptions call starts from a fresh sheet.
        fun offeredFor(content: String) = screens.messageOptions(thread, content).let { sheet -> offered(sheet).also { sheet.dismiss(); screens.idle() } }

        // The user's own message offers only btnCancel, whose text is "Delete message". The other
        // messages offer Translate plus one of Report, Remove my report or the disabled Reported,
        // depending on their flag state.
        assertEquals(listOf("Delete message"), offeredFor("Thank you, we will."))
        assertEquals(listOf("Translate message", "Report message"), offeredFor("This week we read chapter four."))
        assertEquals(listOf("Translate message", "Remove my report"), offeredFor("Bring your reading journal on Monday."))
        assertEquals(listOf("Translate message", "Reported"), offeredFor("Chapter three is optional."))
    }

    /** Opens the report screen of David Lee's message m-202 from its options sheet. */
    private fun openReport(): ReportMessageFragment {
        val thread = openThread()
        val activity = thread.requireActivity() as MainActivity
        tap(screens.messageOptions(thread, "This week we read chapter four."), R.id.btnReportMessage)
        screens.waitFor("the report screen") { screens.destination(activity) == R.id.reportMessageFragment }
        return screens.screen(activity) as ReportMessageFragment
    }

    @Test
    fun reportsAMessageWithAReason() {
        val report = openReport()
        val activity = report.requireActivity() as MainActivity
        report.binding.reasonRadioGroup.check(R.id.report_message_reason_bullying)
        report.binding.etReport.setText("This message mocks my child.")
        // The counter shows the text's length over the limit: "This message mocks my child." has
        // 28 characters.
        assertEquals("28/5000", report.binding.characterCountTextView.text.toString())
        report.binding.reportButton.performClick()

        screens.waitFor("the thread again") { screens.destination(activity) == R.id.messagesThreadFragment }
        screens.idle()
        // Once: the thread is back on top of the messages list, not opened a second time.
        assertEquals(R.id.messagesThreadFragment, screens.destination(activity))
        // The report screen was popped, so the back stack entry under the thread is the messages
        // list.
        assertEquals(R.id.messagesFragment, screens.host(activity).navController.previousBackStackEntry?.destination?.id)
        // The newest flag is the one this report just stored.
        val stored = flags().last()
        assertEquals("m-202", stored["messageId"].asString)
        assertEquals("BULLYING", stored["reasonType"].asString)
        assertEquals("This message mocks my child.", stored["reason"].asString)
        // The service keeps the report: the thread opened again still shows it.
        screens.host(activity).navController.navigateUp()
        // Reopening the thread from the list reloads it, and m-202 now offers Remove my report.
        assertEquals(listOf("Translate message", "Remove my report"), offered(screens.messageOptions(threadFromList(activity), "This week we read chapter four.")))
    }

    @Test
    fun aReportNeedsAReasonAndTextWithinTheLimit() {
        val report = openReport()
        report.binding.etReport.setText("Spam")
        // Text without a chosen reason keeps the button disabled.
        assertFalse(report.binding.reportButton.isEnabled)
        report.binding.reasonRadioGroup.check(R.id.report_message_reason_other)
        screens.idle()
        assertTrue(report.binding.reportButton.isEnabled)
        // 5001 characters is one past the 5000 limit, which disables the button again.
        report.binding.etReport.setText("a".repeat(5001))
        assertFalse(report.binding.reportButton.isEnabled)
    }

    @Test
    fun aRefusedReportKeepsTheReportScreen() {
        val report = openReport()
        val activity = report.requireActivity() as MainActivity
        val before = flags().size
        // From here on, the flags path answers 503.
        screens.refuse(FLAGS, 503)
        report.binding.reasonRadioGroup.check(R.id.report_message_reason_violence)
        report.binding.etReport.setText("It threatens another child.")
        report.binding.reportButton.performClick()
        // The view model's report event is compared directly with ReportFailure.
        screens.waitFor("the report to fail") { report.messagesViewModel.reportEvent.value == app.chat.thread.ReportEvent.ReportFailure }
        val failed = report.getString(R.string.message_something_went_wrong)
        screens.waitFor("the failure message") { failed in screens.shown(report) }
        assertEquals(R.id.reportMessageFragment, screens.destination(activity))
        // The refused request added no flag.
        assertEquals(before, flags().size)
        // The button can be used again to retry.
        assertTrue(report.binding.reportButton.isEnabled)
        // The button's label is back to the report text it had before the tap.
        assertEquals(report.getString(R.string.report_message), report.binding.reportButton.text.toString())
    }

    /** Taps "Remove my report" of the user's flagged message, then the remove-flag sheet's button. */
    private fun removeFlag(thread: MessagesThreadFragment): RemoveMessageFlagBottomSheetDialog {
        tap(screens.messageOptions(thread, "Bring your reading journal on Monday."), R.id.btnRemoveFlag)
        // The sheet is added to the thread's child fragment manager under its class's simple name.
        screens.waitFor("the remove-flag sheet") { thread.childFragmentManager.findFragmentByTag(RemoveMessageFlagBottomSheetDialog::class.simpleName) != null }
        val sheet = thread.childFragmentManager.findFragmentByTag(RemoveMessageFlagBottomSheetDialog::class.simpleName) as RemoveMessageFlagBottomSheetDialog
        sheet.requireView().findViewById<View>(R.id.removeFlagButton).performClick()
        return sheet
    }

    @Test
    fun removesTheUsersFlag() {
        val thread = openThread()
        removeFlag(thread)
        // A null lookup means the sheet has been dismissed.
        screens.waitFor("the sheet to close") { thread.childFragmentManager.findFragmentByTag(RemoveMessageFlagBottomSheetDialog::class.simpleName) == null }
        // No flag with the id f-201 is left at the backend.
        assertTrue(flags().none { it["id"].asString == "f-201" })
        screens.waitFor("the message unflagged") {
            // Each poll opens the sheet, reads it and dismisses it, until the options show Report
            // message again.
            offered(screens.messageOptions(thread, "Bring your reading journal on Monday.").also { it.dismiss() }) == listOf("Translate message", "Report message")
        }
    }

    @Test
    fun aFlagTheServiceCannotRemoveStays() {
        val thread = openThread()
        // The flag is already gone at the service: removing it fails.
        screens.answer(FLAGS, com.google.gson.JsonArray())
        val sheet = removeFlag(thread)
        // Gives the request real time to come back; the idle then runs what it left on the main
        // looper.
        Thread.sleep(500)
        screens.idle()

        // The sheet stays open after the failed removal.
        assertTrue(sheet.isAdded)
        sheet.dismiss()
        screens.idle()
        // The message still offers Remove my report.
        assertEquals(listOf("Translate message", "Remove my report"), offered(screens.messageOptions(thread, "Bring your reading journal on Monday.")))
    }
}
