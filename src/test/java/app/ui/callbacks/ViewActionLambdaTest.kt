package app.ui.callbacks

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewActionLambdaTest {

    @Test
    fun eachKindAppliesTheFlagToItsTarget() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = Unit
        }
        ViewActionLambda(0, callback, false).invoke()
        assertFalse(callback.isEnabled)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = FrameLayout(activity).apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        // Focus let go of returns to the first focusable view of the window, the field.
        activity.setContentView(LinearLayout(activity).apply {
            addView(EditText(activity))
            addView(host)
        })
        // Kind 1 is inverted: false asks for focus, true lets go of it.
        ViewActionLambda(host, false).invoke()
        assertTrue(host.hasFocus())
        ViewActionLambda(host, true).invoke()
        assertFalse(host.hasFocus())

        val seen = mutableListOf<Boolean>()
        ViewActionLambda(2, { v: Boolean -> seen += v }, true).invoke()
        assertEquals(listOf(true), seen)
    }
}
