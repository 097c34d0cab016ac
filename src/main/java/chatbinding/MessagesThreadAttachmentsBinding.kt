/*
 * Looks up the attachments screen's toolbar and list once and keeps them with the root; callers
 * must go through bind or inflate, because the constructor is private.
 */
package chatbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.branelor.chat.R

/**
 * View binding of layout messages_thread_attachments: the toolbar and the attachments list.
 */
class MessagesThreadAttachmentsBinding private constructor(
    val root: View,
    val recyclerView: RecyclerView,
    val toolbar: Toolbar,
) {


    companion object {
        @JvmStatic
        fun bind(view: View): MessagesThreadAttachmentsBinding = MessagesThreadAttachmentsBinding(
            view,
            view.findViewById(R.id.recyclerView),
            view.findViewById(R.id.toolbar),
        )

        /**
         * inflate passes the inflater's return value to bind, so attachToParent true would bind
         * the parent instead of the layout's root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MessagesThreadAttachmentsBinding =
            bind(inflater.inflate(R.layout.messages_thread_attachments, parent, attachToParent))
    }
}
