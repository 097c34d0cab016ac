/*
 * Dispatches an item callback by its kind number to the adapter it serves.
 */
package listeners

import M7.NewsAdapter
import com.branelor.media.news.ui.model.NewsUI

/**
 * The list adapters' item callback; [kind] is the id R8 gave each adapter's callback in this
 * merged class and [target] the adapter it acts for. Kind 12: a tapped news article becomes the
 * news view model's selection, which opens its details.
 */
class AdapterCallback(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Unit {

    /**
     * A null value passes a null id to selectNewsById.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            // Throws if target is not a NewsAdapter or value is not a NewsUI.
            12 -> (target as NewsAdapter).newsViewModel.selectNewsById((value as NewsUI?)?.id)
            else -> throw IllegalArgumentException("No item callback of kind $kind")
        }
    }
}
