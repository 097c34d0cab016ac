/*
 * Binds one dining row. e() writes the event's localized full date, title and description and sets
 * the title bold when the view model's selected event has the same id. mDirtyFlags marks pending
 * work: w() sets every bit before calling o(), h() reports whether any bit is set, and e() clears
 * them before binding.
 */
package binding

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.branelor.app.R
import com.branelor.media.dining.ui.DiningViewModel
import livefeed.model.Event
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The dining row's binding, written by hand in place of the data binding compiler's: shows
 * [mItem]'s day, name and dishes, in bold when it is [mViewModel]'s selected menu; a tap on the row
 * selects it. Flag 2 is the item, 0x10 the view model.
 */
class DiningItemBindingImpl(root: View) : DiningItemBinding(root) {
    private val tvDiningItemDay: TextView = root.findViewById(R.id.tvDiningItemDay)
    private val tvDiningItemTitle: TextView = root.findViewById(R.id.tvDiningItemTitle)
    private val tvDiningItemDescription: TextView = root.findViewById(R.id.tvDiningItemDescription)

    @JvmField
    var mViewModel: DiningViewModel? = null

    @JvmField
    var mItem: Event? = null

    @JvmField
    var mDirtyFlags: Long = -1L

    init {
        r(root)
        // mItem is read at tap time, not when the listener is set, so a tap follows whatever item
        // is bound later; with no item or no view model the tap does nothing.
        root.setOnClickListener { mItem?.let { mViewModel?.selectEventById(it.id) } }
    }

    override fun w() {
        // -1L sets every bit, so h() reports pending work until e() runs again.
        synchronized(this) { mDirtyFlags = -1L }
        o()
    }

    /**
     * A null item blanks all three texts; an item with a null startTime blanks only the day.
     */
    override fun e() {
        synchronized(this) { mDirtyFlags = 0L }
        val item = mItem
        tvDiningItemDay.text = item?.startTime?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))
        tvDiningItemTitle.text = item?.title
        tvDiningItemDescription.text = item?.description
        // Example: item id 7 with selected event id 7 gives bold; no selected event or no view
        // model gives normal.
        val selected = item != null && mViewModel?.selectedEvent?.value?.id == item.id
        tvDiningItemTitle.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun h(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    /**
     * Returns false for every field change, so no observed field triggers a rebind on its own;
     * updates come through w().
     */
    override fun m(localFieldId: Int, fieldId: Int, obj: Any?): Boolean = false
}
