/*
 * Holds one athletics row's views and fills them from a schedule: setting schedule marks the
 * binding dirty and asks for a rebind, and executeBindings writes the title, date, address and
 * score lines, then leaves the flag cleared.
 */
package com.branelor.media.athletics.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import databinding.HandWrittenBinding
import app.athletics.AthleticsScoreSchedule
import com.branelor.media.athletics.R
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Binding of layout athletics_list_item (one game of the athletics list), written by hand in place
 * of the data binding compiler's: the game's title, its day and time, its place and its score
 * lines (the primary one first, in bold).
 */
class AthleticsItemBinding(root: View) : HandWrittenBinding(root) {
    val tvAthleticsTitle: TextView = root.findViewById(R.id.tvAthleticsTitle)
    val tvAthleticsDate: TextView = root.findViewById(R.id.tvAthleticsDate)
    val tvAthleticsAddress: TextView = root.findViewById(R.id.tvAthleticsAddress)
    val llAthleticsScoreLines: LinearLayout = root.findViewById(R.id.llAthleticsScoreLines)

    /**
     * Starts true, so the binding reports pending work until its first executeBindings.
     */
    private var dirty = true

    var schedule: AthleticsScoreSchedule? = null
        set(value) {
            field = value
            dirty = true
            requestRebind()
        }

    override fun executeBindings() {
        dirty = false
        val game = schedule
        tvAthleticsTitle.text = game?.title
        // Localized medium date with short time; a null game or start time leaves the field empty.
        tvAthleticsDate.text = game?.dateTime?.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT))
        tvAthleticsAddress.text = game?.address
        // Rows are recycled, so the previous game's lines are removed before this game's are
        // added; a null game leaves the list empty.
        llAthleticsScoreLines.removeAllViews()
        game?.scoreLines.orEmpty().forEach { line ->
            llAthleticsScoreLines.addView(TextView(root.context).apply {
                text = line.text
                // Keeps the view's current typeface and only makes it bold.
                if (line.isPrimary) setTypeface(typeface, android.graphics.Typeface.BOLD)
            })
        }
    }

    override fun hasPendingBindings(): Boolean = dirty

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AthleticsItemBinding =
            AthleticsItemBinding(inflater.inflate(R.layout.athletics_list_item, parent, attachToParent))
    }
}
