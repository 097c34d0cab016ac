/*
 * Forwards a click on any view to the handler as a fixed source id, so one handler can serve many
 * views that it tells apart by number.
 */
package callbacks

import android.view.View
import listeners.ClickHandler

/**
 * A binding's click listener for one view: a click is handed to [handler] with [sourceId], the
 * number by which the binding tells its views apart. [kind] is the binding's layout id and changes
 * nothing here.
 */
class ClickListenerImpl(
    @JvmField val sourceId: Int,
    @JvmField val kind: Int,
    @JvmField val handler: ClickHandler,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        handler.onClick(sourceId)
    }
}
