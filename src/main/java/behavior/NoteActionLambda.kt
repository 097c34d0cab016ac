/*
 * Bundles several unrelated callbacks into one function object, with the behavior chosen by the
 * kind given at construction. invoke casts its argument, receiver and payload to the types that
 * kind expects, so a mismatched combination fails with a ClassCastException when called. Kinds 3
 * and 4 go through onEvent.
 */
package behavior

import android.app.Activity
import android.view.View
import behaviorui.NoteUI
import com.google.android.gms.internal.measurement.l1_2
import controls.ToggleControl
import intervals.Interval
import itemsource.ItemSource
import itemstate.ItemState
import overlay.OverlayController
import overlayevents.OverlayEvent
import scaling.ScaleDirection
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlinx.coroutines.sync.Mutex

class NoteActionLambda(val kind: Int, val receiver: Any?, val payload: Any?) :
    Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 0 collapses the given note through the adapter's view model; NotesAdapter uses
            // it for its cancel button.
            0 -> {
                p1 as View
                (receiver as NotesAdapter).viewModel.onNoteAction(
                    NoteActionEvent(
                        (payload as NoteUI).copy(isExpanded = false)
                    )
                )
            }
            // Kind 1 passes the payload source and the incoming state to the receiver function.
            1 -> {
                val state = p1 as ItemState
                @Suppress("UNCHECKED_CAST")
                (receiver as (ItemSource, ItemState) -> Any?)
                    .invoke((payload as ItemSource), state)
            }
            2 -> {
                val control = p1 as ToggleControl
                // Scaling up deactivates the control and grows the interval by a tenth; scaling
                // down activates it and shrinks it by a tenth, e.g. 100 becomes 90.
                if ((receiver as ScaleDirection)
                        .isIncreasing
                ) {
                    control.setActive(false)
                    val interval = payload as Interval
                    // max with 0 keeps the value from going negative, e.g. 100 becomes 110.
                    interval.value = max(0L, l1_2.v(interval.value * 1.1))
                } else {
                    control.setActive(true)
                    val interval = payload as Interval
                    interval.value = max(0L, l1_2.v(interval.value * 0.9))
                }
            }
            3 -> onEvent(p1 as OverlayEvent)
            4 -> onEvent(p1 as OverlayEvent)
            // Kind 5 removes the pending payload runnable; the throwable argument is not used.
            5 -> {
                p1 as Throwable?
                (receiver as Hf.d_2).A
                    .removeCallbacks(payload as Runnable)
            }
            // Kind 6 releases the mutex, with the payload as its owner token.
            6 -> {
                p1 as Throwable?
                (receiver as Mutex).unlock(payload)
            }
            else -> {
                p1 as IOException
                synchronized(receiver as Sf.i_2) { (payload as com.bumptech.glide.i_2).f() }
            }
        }
    }

    fun onEvent(event: OverlayEvent) {
        when (kind) {
            3 -> {
                (receiver as OverlayController).javaClass
                (payload as Activity).window
                throw NullPointerException()
            }
            else -> {
                (receiver as OverlayController).javaClass
                (payload as Activity).window
                throw NullPointerException()
            }
        }
    }
}
