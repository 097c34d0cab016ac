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
        removeAllViews()
        for (attachment in list) {
            addView(TextView(context).apply { text = attachment.name })
        }
    }

    /** Shows [list]; the same as [setList]. */
    fun setItems(list: List<Attachment>) = setList(list)

    companion object {
        /** Empties [list]. */
        @JvmStatic
        fun reset(list: ExpandableAttachmentList) {
            list.setList(emptyList())
        }
    }
}
