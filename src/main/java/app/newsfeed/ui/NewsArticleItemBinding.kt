/*
 * Data binding for a news article card. Init marks the binding dirty and requests a rebind.
 * executeBindings then attaches the click listener and sets content descriptions from
 * combinedFeedUI. Clicks come back through onClick, which turns the bound item into a NewsUI event
 * for viewModel. The dirty flags are only read and written under the object lock.
 */
package app.newsfeed.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import callbacks.ClickListenerImpl
import com.branelor.media.news.ui.model.NewsUI
import events.NewsEvent
import listeners.ClickHandler

class NewsArticleItemBinding private constructor(
    root: View,
    bindings: Array<Any?>,
) : NewsArticleItemBindingBase(
    root,
    bindings[0] as ConstraintLayout,
    bindings[1] as ImageView,
    bindings[2] as TextView
), ClickHandler {
    private var mDirtyFlags = -1L
    private val mViewHandlerOnCl: ClickListenerImpl

    constructor(root: View) : this(root, ViewDataBinding.k(root, 3, null))

    init {
        this.cardLayout.setTag(null)
        this.mThumbnail.setTag(null)
        this.mTitle.setTag(null)
        setRootTag(root)
        this.mViewHandlerOnCl = ClickListenerImpl(1, 12, this)
        // Bit 0x4 marks the first full bind. It also falls inside the 0x5 mask, so the first pass
        // runs both the listener step and the content-description step.
        synchronized(this) { this.mDirtyFlags = 0x4L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return this.mDirtyFlags != 0L }
    }

    override fun m(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        return false
    }

    override fun onClick(id: Int) {
        val local = this.combinedFeedUI
        val vm = this.viewModel ?: return
        // This copies the bound item field by field. Nothing is sent when viewModel is unset.
        val local2 = NewsUI(
            local!!.id,
            local.summary,
            local.title,
            local.link,
            local.source,
            local.imageDescription,
            local.imageUrl,
            local.publishedAt,
            local.author,
            local.tags
        )
        vm.onEvent(NewsEvent.NewsArticleOpened(local2))
    }

    override fun executeBindings() {
        var mFlagLocal: Long
        // The flags are taken and cleared under the lock, so bits set while this pass runs are
        // kept for the next one.
        synchronized(this) {
            mFlagLocal = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

        val local = this.combinedFeedUI
        var local4: String? = null
        var local6: String? = null
        // With no bound item both descriptions stay null, which clears them on the views.
        if ((mFlagLocal and 0x5L) != 0L && local != null) {
            local4 = local.imageDescription
            local6 = local.title
        }

        if ((mFlagLocal and 0x4L) != 0L) {
            cardLayout.setOnClickListener(mViewHandlerOnCl)
        }

        if ((mFlagLocal and 0x5L) != 0L && ViewDataBinding.L >= 4) {
            this.mThumbnail.setContentDescription(local4)
            this.mTitle.setContentDescription(local6)
        }
    }
}
