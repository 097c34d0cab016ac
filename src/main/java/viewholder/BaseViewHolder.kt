package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The lists' base row holder: the row's [view]. */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
