/*
 * Shows a thread's members as padded TextViews built in code, with no layout file. Items are typed
 * Any: a RecipientUI shows its fullName, and anything else shows its toString. The membersAdapter
 * property puts one MembersAdapter on the fragment's member list the first time it is read and
 * returns that same adapter on every later read, so lists submitted through it reach the screen.
 */
package app.chat.threadinfo

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

/** The members of a thread on its details screen, one name a row. */
class MembersAdapter : ListAdapter<Any, MembersAdapter.Holder>(DIFF) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 12dp converted to pixels; at density 2.0 the padding is 24 px on each side.
            val pad = (12 * parent.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val member = getItem(position)
        holder.text.text = (member as? RecipientUI)?.fullName ?: member.toString()
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Items carry no id, so identity and contents both use equals; an item whose value
            // changes counts as one removed and one added, never as updated.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}

/** The adapter of the screen's members list, set on the list the first time it is asked for. */
val ThreadInfoFragment.membersAdapter: MembersAdapter
    get() {
        // The !! throws if the fragment's binding is null, so this may only be read while the
        // binding is set.
        val list = binding!!.rvMembers
        return list.adapter as? MembersAdapter ?: MembersAdapter().also { list.adapter = it }
    }
