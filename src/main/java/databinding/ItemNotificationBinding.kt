/*
 * Binds one notification row. Assigning item sets itemChanged under the binding's lock and asks
 * for a rebind. executeBindings later clears the flag and reads the item inside that same lock,
 * then copies the title, body and date. An item assigned during a rebind therefore sets the flag
 * again after it was cleared, and it is shown on the next pass.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.R
import model.NotificationItem

/**
 * Binding of layout item_notification, written by hand in place of the data binding compiler's:
 * one notification ([item]) with its title, body and date.
 */
class ItemNotificationBinding(root: View) : HandWrittenBinding(root) {
    val title: TextView = root.findViewById(R.id.title)
    val tvNotificationBody: TextView = root.findViewById(R.id.tvNotificationBody)
    val tvNotificationDate: TextView = root.findViewById(R.id.tvNotificationDate)

    var item: NotificationItem? = null
        set(value) {
            field = value
            synchronized(this) { itemChanged = true }
            requestRebind()
        }

    /** Whether [item] changed since the views last showed it. */
    private var itemChanged = true

    override fun executeBindings() {
        val item = synchronized(this) {
            itemChanged = false
            // A null item clears all three texts.
            item
        }
        title.text = item?.title
        tvNotificationBody.text = item?.body
        tvNotificationDate.text = item?.createdAt
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { itemChanged }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNotificationBinding =
            ItemNotificationBinding(inflater.inflate(R.layout.item_notification, parent, attachToParent))
    }
}
