/*
 * Shows events in a RecyclerView. Whole lists are submitted, and DiffUtil compares them first by
 * id and then by equality, so only changed rows rebind. Each row's holder fills in a title and a
 * start time formatted in the device locale.
 */
package com.branelor.media.events.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import java.time.format.DateTimeFormatter
import java.util.Locale
import livefeed.model.Event

/** The rows of the events list: each event's title and when it starts (the day alone for all-day events). */
class EventListAdapter : ListAdapter<Event, EventListAdapter.EventViewHolder>(DIFF) {

    class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.event_title)
        private val time: TextView = view.findViewById(R.id.event_time)

        fun bind(event: Event) {
            title.text = event.title
            // All-day events show only weekday, month, day and year; others add a 24-hour HH:mm
            // time.
            val format = if (event.allDay) DAY else DAY_AND_TIME
            // withLocale makes day and month names follow the current default locale; a null start
            // leaves the time empty.
            time.text = event.startTime?.format(format.withLocale(Locale.getDefault())).orEmpty()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EventViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.event_list_item, parent, false))

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) = holder.bind(getItem(position))

    private companion object {
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, MMM d, yyyy")
        val DAY_AND_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, MMM d, yyyy, HH:mm")

        val DIFF = object : DiffUtil.ItemCallback<Event>() {
            // The same id means the same row, so an edited event is redrawn in place rather than
            // removed and inserted.
            override fun areItemsTheSame(oldItem: Event, newItem: Event) = oldItem.id == newItem.id
            // Uses Event's equals, so any difference in its compared fields rebinds the row.
            override fun areContentsTheSame(oldItem: Event, newItem: Event) = oldItem == newItem
        }
    }
}
