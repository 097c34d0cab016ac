/*
 * Binds one attachment card. Assigning item sets itemChanged under the binding's lock and requests
 * a rebind; executeBindings then clears the flag and shows the item's name. viewModel and position
 * are stored only, and no binding step reads them.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.R
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.submit.assignment.SubmitAssignmentViewModel
import com.google.android.material.card.MaterialCardView

/**
 * Binding of layout message_item, written by hand in place of the data binding compiler's: a card
 * showing one attachment of a submission's message thread ([item], at [position]) by its name.
 */
class MessageItemBinding(root: View) : HandWrittenBinding(root) {
    val messageCard: MaterialCardView = root.findViewById(R.id.messageCard)
    val tvMessageName: TextView = root.findViewById(R.id.tvMessageName)
    val tvSeeMore: TextView = root.findViewById(R.id.tvSeeMore)

    var viewModel: SubmitAssignmentViewModel? = null

    var item: Attachment? = null
        set(value) {
            field = value
            synchronized(this) { itemChanged = true }
            requestRebind()
        }

    /**
     * position starts at 0, and nothing in this class changes it.
     */
    var position: Int = 0

    /** Whether [item] changed since the views last showed it. */
    private var itemChanged = true

    override fun executeBindings() {
        synchronized(this) { itemChanged = false }
        // item is read after the lock is released. A null item clears the name.
        tvMessageName.text = item?.name
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { itemChanged }

    companion object {
        @JvmStatic
        fun bind(view: View): MessageItemBinding = MessageItemBinding(view)

        /**
         * inflate goes through bind, so both factories do the same view lookup.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MessageItemBinding =
            bind(inflater.inflate(R.layout.message_item, parent, attachToParent))
    }
}
