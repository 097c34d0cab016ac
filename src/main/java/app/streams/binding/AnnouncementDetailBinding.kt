/*
 * Hand-written view binding for the announcement detail layout. inflate loads the layout and
 * passes its view to bind. bind finds the toolbar, details view and body text once and keeps them
 * alongside the root.
 */
package app.streams.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.R
import com.google.android.material.appbar.MaterialToolbar

/** View binding of layout announcement_detail: the toolbar and the announcement's body. */
class AnnouncementDetailBinding private constructor(
    val root: View,
    val toolbar: MaterialToolbar,
    val detailsView: View,
    val bodyText: TextView,
) {
    companion object {
        /**
         * Use bind for a view that is already inflated; the lookups happen once, here, not on each
         * access.
         */
        @JvmStatic
        fun bind(view: View): AnnouncementDetailBinding = AnnouncementDetailBinding(
            view,
            view.findViewById(R.id.announcementToolbar),
            view.findViewById(R.id.detailsView),
            view.findViewById(R.id.bodyText),
        )

        /**
         * When attachToParent is true, LayoutInflater returns the parent rather than the layout's
         * root, so bind searches for the views under the parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AnnouncementDetailBinding =
            bind(inflater.inflate(R.layout.announcement_detail, parent, attachToParent))
    }
}
