package app.ui.listeners

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.branelor.core.ui.customviews.NotificationCardView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotificationCardSwipeListenerTest {

    private lateinit var row: FrameLayout
    private lateinit var card: NotificationCardView
    private var clicks = 0
    private var width = 0f

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        row = FrameLayout(activity)
        card = NotificationCardView(activity)
        card.setOnClickListener { clicks++ }
        row.addView(card, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200))
        activity.setContentView(FrameLayout(activity).apply {
            addView(row, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200))
        })
        shadowOf(Looper.getMainLooper()).idle()
        width = row.width.toFloat()
    }

    private fun touch(action: Int, x: Float, time: Long) {
        val event = MotionEvent.obtain(0, time, action, x, 50f, 0)
        card.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun dragFadesTheRowAndALongSwipeFlingsItOff() {
        touch(MotionEvent.ACTION_DOWN, 10f, 0)
        touch(MotionEvent.ACTION_MOVE, 10f + 0.1f * width, 100)
        assertEquals(1f, row.alpha, 0.001f)
        // Between swipeAlphaStart 0.2 and swipeAlphaEnd 0.6 the row fades linearly.
        touch(MotionEvent.ACTION_MOVE, 10f + 0.4f * width, 200)
        assertEquals(0.5f, row.alpha, 0.001f)
        assertEquals(0.4f * width, row.translationX, 0.5f)

        touch(MotionEvent.ACTION_UP, 10f + 0.6f * width, 3000)
        settle()
        assertEquals(width, row.translationX, 0.5f)
        assertEquals(0f, row.alpha, 0.001f)
        assertEquals(1, clicks)
    }

    @Test
    fun shortSlowSwipeSpringsBackAndADisabledCardHoldsStill() {
        touch(MotionEvent.ACTION_DOWN, 100f, 0)
        touch(MotionEvent.ACTION_MOVE, 100f - 0.3f * width, 1000)
        touch(MotionEvent.ACTION_UP, 100f - 0.3f * width, 2000)
        settle()
        assertEquals(0f, row.translationX, 0.001f)
        assertEquals(1f, row.alpha, 0.001f)
        assertEquals(1, clicks)

        card.enabled = false
        touch(MotionEvent.ACTION_DOWN, 10f, 3000)
        touch(MotionEvent.ACTION_MOVE, 10f + 0.4f * width, 3100)
        touch(MotionEvent.ACTION_UP, 10f + 0.6f * width, 3200)
        settle()
        assertEquals(0f, row.translationX, 0.001f)
        assertEquals(1, clicks)
    }
}
