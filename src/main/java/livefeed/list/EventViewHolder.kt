/*
 * Shows one event by writing its title.
 */
package livefeed.list

import app.newsfeed.ui.EventItemBinding
import livefeed.model.Event
import viewholder.BaseViewHolder

/** One event of an events list: its title. */
class EventViewHolder(val binding: EventItemBinding) : BaseViewHolder(binding.root) {

    /**
     * Call again on reuse; only the title is rebound.
     */
    fun bind(event: Event) {
        binding.eventTitle.text = event.title
    }
}
