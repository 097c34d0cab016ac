/*
 * Drives the voice message sheet in Robolectric against BackendStandIn. Each test opens a thread
 * through SectionScreens, taps its record button and takes the one RecordAudioMessageFragment
 * among the thread's child fragments. Recording is done by toggling the record button and writing
 * bytes straight into the sheet's audioPath, so the upload can be compared byte for byte with what
 * was written. Playback moves forward only when the main looper is idled for a given number of
 * milliseconds. Uploads are read back from the UPLOADS list and its uploads/<id> entries.
 */
package com.branelor.chat.ui

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import backend.BackendStandIn
import com.branelor.media.SectionScreens
import com.google.gson.JsonArray
import java.io.File
import java.time.Duration
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The voice message sheet, opened from a chat thread's record button: record, play back with the
 * seek bar, send (the recording is uploaded as the thread's attachment).
 */
@RunWith(RobolectricTestRunner::class)
class RecordAudioMessageTest {

    companion object {
        /**
         * Backend path whose JSON array lists uploaded attachments; openSheet answers it with an
         * empty array, so each test starts with no uploads.
         */
        private const val UPLOADS = "v1/attachments/messages"

        /**
         * Runs once before any test in the class; each instance still calls start() to get its own
         * backend handle.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)

    @Before
    fun microphoneAndPlayer() {
        // Granted before every test, so the record button is pressed with the microphone
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Robolectric's player plays any recording as three seconds of sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_000, 0) }
    }

    @After
    fun restore() = screens.restore()

    /**
     * Also returns the thread, for tests that reopen the sheet from it; single() fails the test if
     * the click opened no sheet or more than one.
     */
    private fun openSheet(): Pair<MessagesThreadFragment, RecordAudioMessageFragment> {
        screens.answer(UPLOADS, JsonArray())
        val thread = screens.openThread()
        thread.binding.recordAudio.performClick()
        // Idling first lets the sheet's fragment be added before the child fragments are searched.
        screens.idle()
        return thread to thread.childFragmentManager.fragments.filterIsInstance<RecordAudioMessageFragment>().single()
    }

    /** Records: while the record toggle is on, the microphone writes [sound] into the sheet's file. */
    private fun record(sheet: RecordAudioMessageFragment, sound: ByteArray) {
        sheet.binding.recordButton.performClick()
        assertTrue(sheet.binding.recordToggle.isChecked)
        // The file is filled between the start and stop clicks, so once recording stops it holds
        // exactly [sound].
        File(sheet.audioPath).writeBytes(sound)
        sheet.binding.recordButton.performClick()
        screens.idle()
    }

    /**
     * Advances the main looper's clock by [ms] and runs what falls due in that time, such as the
     * player's progress updates.
     */
    private fun play(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Drags the seek bar to [fraction] of its width. */
    private fun drag(bar: View, fraction: Float) {
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) =
            bar.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, bar.height / 2f, 0))
        val left = bar.paddingLeft.toFloat()
        // Targets the padded track, not the whole view: with width 500 and padding 25 on each
        // side, 0.8 gives 25 + 450 * 0.8 = 385.
        val x = left + (bar.width - bar.paddingLeft - bar.paddingRight) * fraction
        // Down, move and up at one x share the same downTime, so they form a single gesture that
        // ends on the target point.
        touch(MotionEvent.ACTION_DOWN, x)
        touch(MotionEvent.ACTION_MOVE, x)
        touch(MotionEvent.ACTION_UP, x)
        screens.idle()
    }

    private fun uploads() = backend.get(UPLOADS).asJsonArray.map { it.asJsonObject }

    @Test
    fun recordsPlaysBackAndSendsAVoiceMessage() {
        val (_, sheet) = openSheet()
        assertFalse(sheet.binding.sendButton.isEnabled)
        // 4096 bytes repeating 0..63, so a change anywhere in the uploaded copy is caught.
        val sound = ByteArray(4096) { (it % 64).toByte() }
        record(sheet, sound)
        assertTrue(sheet.binding.sendButton.isEnabled)

        val bar = sheet.binding.audioSeekBar
        sheet.binding.playToggle.performClick()
        play(1_000)
        // The bar's max is the three-second track in milliseconds; one second in, the range
        // 600..1_200 leaves room for update timing.
        assertEquals(3_000, bar.max)
        assertTrue("playing at ${bar.progress}", bar.progress in 600..1_200)
        // Whole seconds of progress, e.g. progress 1_050 expects 00:01.
        assertEquals("00:0${bar.progress / 1000}", sheet.binding.durationText.text.toString())

        // Dragging moves playback there, and it plays on to the end.
        drag(bar, 0.8f)
        // 0.8 of 3_000 is 2_400; the range allows 200 either way for touch rounding.
        assertTrue("dragged to ${bar.progress}", bar.progress in 2_200..2_600)
        assertTrue(sheet.binding.playToggle.isChecked)
        // From about 2_400 ms, one more second passes the 3_000 ms end, so the toggle turns off
        // and the bar goes back to 0.
        play(1_000)
        assertFalse("played to the end", sheet.binding.playToggle.isChecked)
        assertEquals(0, bar.progress)

        sheet.binding.sendButton.performClick()
        // Checks both the list entry and its stored body, so the assertions below find both.
        screens.waitFor("the voice message uploaded") { uploads().isNotEmpty() && backend.get("uploads/" + uploads()[0]["id"].asString) != null }
        assertTrue(uploads()[0]["file_name"].asString.endsWith(".m4a"))
        val stored = backend.get("uploads/" + uploads()[0]["id"].asString).asJsonObject
        assertArrayEquals(sound, Base64.getDecoder().decode(stored["base64"].asString))
        assertFalse(sheet.isAdded)
    }

    @Test
    fun onlyARecordingWithSoundCanBeSent() {
        val (_, sheet) = openSheet()
        // The same sheet records twice: an empty file leaves send disabled, and 16 bytes is enough
        // to enable it.
        record(sheet, ByteArray(0))
        assertFalse(sheet.binding.sendButton.isEnabled)
        record(sheet, ByteArray(16))
        assertTrue(sheet.binding.sendButton.isEnabled)
    }

    @Test
    fun leavingTheSheetSendsNothing() {
        val (thread, sheet) = openSheet()
        // Only the first click, so recording is still running when the sheet is cancelled.
        sheet.binding.recordButton.performClick()
        File(sheet.audioPath).writeBytes(ByteArray(16))
        // Cancel while recording: the recording stops and the sheet closes.
        sheet.binding.stopButton.performClick()
        screens.idle()
        assertFalse(sheet.isAdded)
        assertEquals(null, sheet.audioRecorder)

        thread.binding.recordAudio.performClick()
        screens.idle()
        // Looked up again because the first sheet is no longer added.
        val again = thread.childFragmentManager.fragments.filterIsInstance<RecordAudioMessageFragment>().single()
        record(again, ByteArray(16))
        // Back closes it too.
        again.requireDialog().dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
        screens.idle()
        assertFalse(again.isAdded)
        // The sleep and a further idle give any background upload time to reach the backend before
        // the check that none was made.
        Thread.sleep(300)
        screens.idle()
        assertTrue(uploads().isEmpty())
    }
}
