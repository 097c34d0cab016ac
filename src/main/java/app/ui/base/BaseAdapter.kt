/*
 * Adapter base that narrows the parent type. Subclasses implement the RecyclerView overload, and
 * the final override casts its parent and forwards to it.
 */
package app.ui.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.BaseViewHolder

/** A list adapter whose rows are made for the [RecyclerView] that shows them. */
abstract class BaseAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): BaseViewHolder

    /**
     * Final, so subclasses cannot bypass the cast to RecyclerView.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        onCreateViewHolder(parent as RecyclerView, viewType)
}
