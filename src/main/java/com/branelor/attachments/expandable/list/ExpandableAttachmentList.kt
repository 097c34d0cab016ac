/*
 * Lays attachments out top to bottom as plain text rows and can fold them down to the first row.
 * setList and its two aliases replace the rows, toggleExpanded hides or shows every row after the
 * first, and reset empties the list.
 */
package com.branelor.attachments.expandable.list

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.branelor.attachments.provider.domain.Attachment

/** A vertical list of attachments, one row with its name each. */
class ExpandableAttachmentList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var attachments: List<Attachment> = emptyList()
        private set

    init {
        orientation = VERTICAL
    }

    /** Shows [list] in place of what the list showed before. */
    fun setList(list: List<Attachment>) {
        attachments = list
        // Each call drops all the old rows and builds one TextView per attachment, showing its
        // name.
        removeAllViews()
        for (attachment in list) {
            addView(TextView(context).apply { text = attachment.name })
        }
    }

    /** Shows [list]; the same as [setList]. */
    fun setItems(list: List<Attachment>) = setList(list)

    /** Shows [list]; the same as [setList]. */
    fun setAttachments(list: List<Attachment>) = setList(list)

    /** Whether all rows show; collapsed, only the first does. */
    var isExpanded: Boolean = true
        private set

    /** Collapses an expanded list to its first row, and expands a collapsed one. */
    fun toggleExpanded() {
        isExpanded = !isExpanded
        // Starts at index 1 so the first row always stays shown. With three rows, collapsing hides
        // rows 1 and 2. An empty or one-row list shows no change but still flips the flag.
        for (i in 1 until childCount) getChildAt(i).visibility = if (isExpanded) VISIBLE else GONE
    }

    companion object {
        /** Empties [list]. */
        @JvmStatic
        fun reset(list: ExpandableAttachmentList) {
            list.setList(emptyList())
        }
    }
}
