/*
 * Lists time zone ids as plain padded text rows and turns a tap into a fragment result.
 * submitTimezones wraps the ids in TimezoneItem and hands them to ListAdapter, which diffs them
 * through DIFF. A tapped row sets the result under RESULT_KEY on the fragment hosting the list,
 * then pops that fragment. The opener's listener on the same key then receives the id.
 */
package settings

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.settings.ui.TimezoneListViewModel

/** One row of the time zone list: an IANA time zone id, such as "America/Chicago". */
data class TimezoneItem(val timezone: String)

/**
 * The time zone list's rows. A click on a time zone hands it back to the screen that opened the
 * list (the fragment result [RESULT_KEY]) and closes the list.
 */
class TimezoneAdapter(
    @Suppress("unused") private val viewModel: TimezoneListViewModel,
) : ListAdapter<TimezoneItem, TimezoneAdapter.TimezoneViewHolder>(DIFF) {

    class TimezoneViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /** Shows [timezones], in their order. */
    fun submitTimezones(timezones: List<String>) {
        submitList(timezones.map { TimezoneItem(it) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimezoneViewHolder {
        // 16 dp in pixels: at density 2.0 this gives 32 px on every side.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
        return TimezoneViewHolder(textView)
    }

    override fun onBindViewHolder(holder: TimezoneViewHolder, position: Int) {
        val item = getItem(position)
        holder.textView.text = item.timezone
        holder.textView.setOnClickListener { view ->
            val fragment = view.findFragment<Fragment>()
            fragment.setFragmentResult(RESULT_KEY, bundleOf(RESULT_KEY to item.timezone))
            // The pop comes after the result is set, while the list fragment is still attached to
            // its fragment manager.
            fragment.findNavController().popBackStack()
        }
    }

    companion object {
        /** The key of the chosen time zone, as a fragment result and in its bundle. */
        const val RESULT_KEY = "timezone"

        private val DIFF = object : DiffUtil.ItemCallback<TimezoneItem>() {
            // Rows are matched by id. TimezoneItem holds only the id, so a matched row is never
            // seen as changed.
            override fun areItemsTheSame(oldItem: TimezoneItem, newItem: TimezoneItem) = oldItem.timezone == newItem.timezone
            override fun areContentsTheSame(oldItem: TimezoneItem, newItem: TimezoneItem) = oldItem == newItem
        }
    }
}
