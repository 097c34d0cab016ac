/*
 * Binds a ward list item's views and refreshes them from a bit mask of pending changes. Change
 * handlers set one low bit per observed field under a lock. The pass in e() takes and clears the
 * mask, derives branch bits from it, and then runs only the view updates whose masks overlap it.
 * Construction seeds bit 0x40 before calling o(), and that bit lies in every update mask, so the
 * first pass attaches the click listener and runs every update group.
 */
package ui.binding

import android.graphics.Typeface
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.r_2
import androidx.databinding.v_2
import com.branelor.app.R
import callbacks.ClickListenerImpl as ClickCallback
import com.branelor.core.ui.customviews.blurkit.BlurLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.transition.Fade as i_2
import androidx.transition.TransitionManager
import listeners.ClickHandler as WardItemListener
import intents.AttachmentIntents

class WardItemBinding private constructor(view: View, views: Array<Any?>) :
    BindingBase(view, views[0] as BlurLayout?, views[3] as MaterialButton?, views[2] as AppCompatImageButton?, views[1] as TextView?),
    WardItemListener {
    /**
     * Bits 1, 2, 4, 8 and 0x10 record changes to local fields 0 to 4, 0x40 records the listener
     * setup, and 0x80 to 0x1000 record the branches chosen in e().
     */
    var dirtyFlags: Long = -1L
    val clickListener: ClickCallback
    /**
     * Requests 11 view slots; init reads indexes 0 through 10, so that count must stay at least
     * 11.
     */
    constructor(view: View) : this(view, r_2.k(view, 11, viewIndexes))

    init {
        val button = views[10] as FloatingActionButton?
        val blurLayout = views[0] as BlurLayout?
        val constraintLayout = views[4] as ConstraintLayout?
        val cardView = views[5] as CardView?
        val plainView = views[8] as View?
        val materialButton = views[3] as MaterialButton?
        val dividerView = views[7] as View?
        val nameTextView = views[9] as TextView?
        val appCompatImageButton = views[2] as AppCompatImageButton?
        val textView = views[1] as TextView?
        val secondTextView = views[6] as TextView?
        rootLayout.tag = null
        actionButton.tag = null
        iconButton.tag = null
        titleTextView.tag = null
        r(view)
        clickListener = ClickCallback(1, 13, this)
        synchronized(this) {
            dirtyFlags = 64L
        }
        o()
    }

    override fun e() {
        var dirtyFlags: Long = 0
        // Copying and clearing under the lock keeps any change flagged while this pass runs for
        // the next pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        var safeUnbox: Boolean
        // Pick the branch of each conditional binding and mark it in the dirty flags.
        if (dirtyFlags and 0x7fL != 0L) {
            t(1, null)
            safeUnbox = r_2.p(null)
            if (dirtyFlags and 0x62L != 0L) {
                dirtyFlags = dirtyFlags or if (safeUnbox) 0x100L else 0x80L
            }
            if (dirtyFlags and 0x6eL != 0L) {
                if (safeUnbox) {
                    dirtyFlags = dirtyFlags or 0x400L
                } else {
                    dirtyFlags = dirtyFlags or 0x200L
                }
            }
            if (dirtyFlags and 0x73L != 0L) {
                if (safeUnbox)
                    dirtyFlags = dirtyFlags or 0x1000L
                else
                    dirtyFlags = dirtyFlags or 0x800L
            }
            // safeUnbox is kept only when a 0x62 bit is set, because only the 0x62 block below
            // reads it.
            if (dirtyFlags and 0x62L == 0L) {
                safeUnbox = false
            }
        } else {
            safeUnbox = false
        }
        // Each group set exactly one bit of its pair above, so only one call of each pair runs:
        // 0x800 or 0x1000 for the 0x73 group, and 0x200 or 0x400 for the 0x6e group.
        if (dirtyFlags and 0x800L != 0L)
            v_2.a(this, 0, null)
        if (dirtyFlags and 0x400L != 0L)
            v_2.a(this, 2, null)
        if (dirtyFlags and 0x200L != 0L)
            v_2.a(this, 3, null)
        if (dirtyFlags and 0x1000L != 0L)
            v_2.a(this, 4, null)
        // No change handler here sets 0x40, so in this class only the construction pass attaches
        // the listener.
        if (dirtyFlags and 0x40L != 0L) {
            actionButton.setOnClickListener(this.clickListener)
        }
        if (dirtyFlags and 0x6eL != 0L) {
            val button = actionButton
            if (button != null) {
                val root = button.rootView as ViewGroup
                val transition = i_2()
                // Mode 2 equals Fade.OUT; the delayed transition must begin on the root before the
                // text changes in order to cover that change.
                transition.mode = 2
                TransitionManager.beginDelayedTransition(root, transition)
                button.text = null
            }
        }
        if (dirtyFlags and 0x62L != 0L) {
            val view = iconButton
            // Picks mode 1 (Fade.IN) or mode 2 (Fade.OUT) from the same check that below makes the
            // icon VISIBLE or GONE.
            val fade = if (AttachmentIntents.isTrue(null)) i_2(1) else i_2(2)
            if (view != null) {
                TransitionManager.beginDelayedTransition(view.rootView as ViewGroup, fade)
                val visibility: Int? = if (AttachmentIntents.isTrue(null)) View.VISIBLE else null
                view.visibility = visibility ?: View.GONE
            }
            val textView = titleTextView
            if (textView != null) {
                // Bold when the 0x62 branch chose 0x100; otherwise the null falls back to NORMAL.
                val style: Int? = if (safeUnbox) Typeface.BOLD else null
                textView.setTypeface(null, style ?: Typeface.NORMAL)
            }
        }
        // The same fade-then-clear step as for the action button, applied to the title under the
        // 0x73 mask.
        if (dirtyFlags and 0x73L != 0L) {
            val textView = titleTextView
            if (textView != null) {
                val root = textView.rootView as ViewGroup
                val transition = i_2()
                transition.mode = 2
                TransitionManager.beginDelayedTransition(root, transition)
                textView.text = null
            }
        }
    }

    override fun h(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L)
                return true
            else
                return false
        }
    }

    /**
     * Maps local field ids 0 to 4 to dirty bits 1, 2, 4, 8 and 0x10. Only fieldId 0 marks a
     * change; any other field or id returns false and marks nothing.
     */
    override fun m(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeTitle(fieldId)
            1 -> return onChangeLoading(fieldId)
            2 -> return onChangeSelected(fieldId)
            3 -> return onChangeWardName(fieldId)
            4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10L
                    }
                    return true
                }
                return false
            }
        }

        return false
    }

    fun onChangeLoading(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        return false
    }

    fun onChangeTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    fun onChangeSelected(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            return true
        }
        return false
    }

    fun onChangeWardName(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * These slot numbers must match the casts in init; slots 0 to 3 are not listed here.
         */
        val viewIndexes = SparseIntArray()

        init {
            viewIndexes.put(R.id.previous_ward_button, 10)
            viewIndexes.put(R.id.ward_item_layout, 4)
            viewIndexes.put(R.id.ward_item_card_view, 5)
            viewIndexes.put(R.id.ward_item_blur_layout, 8)
            viewIndexes.put(R.id.ward_name_text_view, 9)
            viewIndexes.put(R.id.unread_messages_text_view, 6)
            viewIndexes.put(R.id.selected_ward_divider, 7)
        }
    }

}
