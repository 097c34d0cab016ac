/*
 * Checks OtpView's box handling on a real view. Taps focus the active box, and typing advances and
 * reports the whole code. Backspace in an empty box steps back one box a press, and enter on the
 * last box hides the keyboard.
 */
package app.ui.listeners

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import com.branelor.core.ui.customviews.OtpView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OtpViewListenersTest {

    private lateinit var activity: Activity
    private lateinit var otpView: OtpView
    private lateinit var other: EditText
    private val codes = mutableListOf<String>()

    private val boxes get() = otpView.controls_layout

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        other = EditText(activity)
        otpView = OtpView(activity)
        // Collects every reported value; each is the code so far, as the "4", "42" assertion
        // shows.
        otpView.setOnTextChanged { codes += it }
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(other)
            addView(otpView)
        })
        shadowOf(Looper.getMainLooper()).idle()
        // Focus starts on another field, so any box focus comes from the view's own handling.
        other.requestFocus()
    }

    private fun press(box: EditText, keyCode: Int) {
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }

    @Test
    fun tapOnTheViewFocusesTheFirstBoxAndOnADisabledBoxTheActiveOne() {
        otpView.performClick()
        assertTrue(boxes[0].isFocused)

        boxes[0].setText("4")
        boxes[1].setText("2")
        assertEquals(listOf("4", "42"), codes)
        other.requestFocus()
        // Box 5 is disabled, so the tap moves focus to box 2, the first empty box.
        boxes[5].performClick()
        assertTrue(boxes[2].isFocused)
    }

    @Test
    fun backspaceInAnEmptyBoxGoesBackAndDeletesOneDigitAPress() {
        boxes[0].setText("1")
        boxes[1].setText("2")
        // Each typed digit moved focus on to the next box.
        assertTrue(boxes[2].isFocused)

        press(boxes[2], KeyEvent.KEYCODE_DEL)
        assertTrue(boxes[1].isFocused)
        assertEquals("2", boxes[1].text.toString())
        // Stepping back keeps the previous digit and disables the box left behind.
        assertFalse(boxes[2].isEnabled)

        press(boxes[1], KeyEvent.KEYCODE_DEL)
        assertEquals("", boxes[1].text.toString())
        assertTrue(boxes[1].isFocused)
        press(boxes[1], KeyEvent.KEYCODE_DEL)
        // The press after the box is emptied moves back to box 0 and leaves its "1" in place.
        assertEquals("1", boxes[0].text.toString())
        assertTrue(boxes[0].isFocused)

        // The first box has no box before it.
        boxes[0].setText("")
        boxes[0].requestFocus()
        press(boxes[0], KeyEvent.KEYCODE_DEL)
        assertTrue(boxes[0].isFocused)
    }

    @Test
    fun enterOnTheLastBoxHidesTheKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        boxes[0].requestFocus()
        imm.showSoftInput(boxes[0], 0)
        press(boxes[0], KeyEvent.KEYCODE_ENTER)
        // Enter on an earlier box leaves the keyboard shown.
        assertTrue(shadowOf(imm).isSoftInputVisible)

        "12345".forEachIndexed { i, c -> boxes[i].setText(c.toString()) }
        press(boxes[5], KeyEvent.KEYCODE_ENTER)
        // With the first five boxes filled, enter on the last box hides the keyboard.
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }
}
