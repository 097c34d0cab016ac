/*
 * Shows the staff member's contact buttons and rebuilds its rows from the view model's
 * availableDetails each time that map changes. It observes through observeForever, only between
 * attaching to and detaching from a RecyclerView, so it needs no lifecycle owner. A tap calls
 * open. Phone numbers go to callStaff, and other rows start the intent from intentFor directly.
 */
package staffdetails

import android.content.ActivityNotFoundException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R

/**
 * The staff detail sheet's contact buttons (website, phone, email), one per row of the view
 * model's available details, in that order. It follows the details while attached to its list.
 * A tap on the phone button goes through the view model (the call needs a permission); the others
 * start their intent at once.
 */
class StaffDetailAdapter(
    private val viewModel: StaffDetailViewModel,
) : RecyclerView.Adapter<StaffDetailAdapter.ViewHolder>() {

    /** The rows shown: each row's label string id and its value. */
    val items = mutableListOf<Pair<Int, String>>()

    /**
     * Rows follow ROW_ORDER, not the map's order. Keys missing from the map are skipped, and keys
     * outside ROW_ORDER never show.
     */
    private val detailsObserver = Observer<Map<Int, String>> { details ->
        items.clear()
        ROW_ORDER.forEach { key -> details[key]?.let { items.add(key to it) } }
        @Suppress("NotifyDataSetChanged")
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // observeForever has no lifecycle to end it, so only the removal on detach stops the
        // updates.
        viewModel.availableDetails.observeForever(detailsObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        viewModel.availableDetails.removeObserver(detailsObserver)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.staff_detail_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (labelRes, value) = items[position]
        holder.button.setText(labelRes)
        // The button shows only the label, so the value is set as the text that accessibility
        // services read out.
        holder.button.contentDescription = value
        holder.button.setOnClickListener { view -> open(view, labelRes, value) }
    }

    private fun open(view: View, labelRes: Int, value: String) {
        if (labelRes == R.string.staff_detail_phone) {
            viewModel.callStaff(value)
            return
        }
        // A row with no intent does nothing, and a link that no installed app can open is dropped
        // by the catch below.
        val intent = viewModel.intentFor(labelRes, value) ?: return
        try {
            view.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles this kind of link: the tap does nothing.
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val button: Button = view.findViewById(R.id.btnStaffDetail)
    }

    private companion object {
        val ROW_ORDER = listOf(R.string.staff_detail_website, R.string.staff_detail_phone, R.string.staff_detail_email)
    }
}
