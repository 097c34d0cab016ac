/*
 * Adapts paged athletic events to rows: each event is turned into a score schedule at bind time
 * and handed to the row's binding, while DIFF_CALLBACK tells paging which items changed.
 */
package com.branelor.media.athletics.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.athletics.AthleticsScoreLine
import app.athletics.AthleticsScoreSchedule
import com.branelor.media.athletics.databinding.AthleticsItemBinding
import com.branelor.media.athletics.ui.AthleticEvent
import com.branelor.media.athletics.ui.AthleticsViewModel

/**
 * The athletics list's games: each event is shown as its schedule (title, time, place) and its
 * score lines (the description's lines, the first one primary).
 */
class AthleticsAdapter(
    @Suppress("unused") private val viewModel: AthleticsViewModel,
) : PagingDataAdapter<AthleticEvent, AthleticsViewHolder>(DIFF_CALLBACK) {

    /** The list this adapter fills. */
    var recyclerView: RecyclerView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AthleticsViewHolder =
        AthleticsViewHolder(AthleticsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AthleticsViewHolder, position: Int) {
        // A null item, such as a placeholder, sets a null schedule, which clears the row.
        holder.binding.schedule = getItem(position)?.let(::toSchedule)
        holder.binding.executePendingBindings()
    }

    private fun toSchedule(event: AthleticEvent): AthleticsScoreSchedule {
        // Splits the description into trimmed non-blank lines: for event 7 whose description is
        // Home 3, a blank line, then Away 1, this gives 7-0 (primary) Home 3 and 7-1 Away 1, and
        // multiLine is true. An empty description gives no lines.
        val lines = event.description.lines().map { it.trim() }.filter { it.isNotEmpty() }
            .mapIndexed { index, text -> AthleticsScoreLine("${event.id}-$index", index == 0, text) }
        // Team, score and coordinate fields stay null and isVersus false; only title, venue, start
        // time and the lines are filled.
        return AthleticsScoreSchedule(
            id = event.id,
            awayScore = null,
            awayTeam = null,
            homeScore = null,
            homeTeam = null,
            title = event.title,
            address = event.venue,
            dateTime = event.startTime,
            latitude = null,
            longitude = null,
            isVersus = false,
            multiLine = lines.size > 1,
            scoreLines = lines,
        )
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AthleticEvent>() {
            // Same id means the same row; contents compare every field of the data class, so any
            // change rebinds it.
            override fun areItemsTheSame(oldItem: AthleticEvent, newItem: AthleticEvent) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: AthleticEvent, newItem: AthleticEvent) = oldItem == newItem
        }
    }
}

class AthleticsViewHolder(val binding: AthleticsItemBinding) : RecyclerView.ViewHolder(binding.root)
