/*
 * Keeps the full school list beside a filtered list that is given to ListAdapter. Selection is
 * read and written directly in the view model's selectedSchools. Both submitList and filter
 * rebuild the shown list from allSchools and the current query, so a new list keeps the active
 * filter, and selection outlives filtering.
 */
package schoolsmenu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.branelor.media.organization.ui.SchoolUI
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import organization.OrganizationItem

/**
 * The schools of the schools menu, each with a check box that adds it to or removes it from the
 * view model's selected schools. [filter] shows only the schools whose names hold a text;
 * [toggleSelectAll] selects every school, or clears the selection when all are selected.
 */
class SchoolsAdapter(
    private val viewModel: SchoolsMenuViewModel,
    private val host: Fragment,
) : ListAdapter<OrganizationItem, SchoolsAdapter.SchoolViewHolder>(DIFF) {

    /**
     * The last unfiltered list; toggleSelectAll covers all of it, not only the shown rows.
     */
    private var allSchools: List<OrganizationItem> = emptyList()
    /**
     * Kept trimmed; empty means no filter.
     */
    private var query: String = ""

    class SchoolViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun submitList(list: List<OrganizationItem>?) {
        allSchools = list.orEmpty()
        super.submitList(filtered())
    }

    /** Shows only the schools whose names contain [text], ignoring case; empty text shows all. */
    fun filter(text: String) {
        query = text.trim()
        super.submitList(filtered())
    }

    /** Selects every school, or clears the selection when every school is already selected. */
    fun toggleSelectAll() {
        val schools = allSchools.map { it.toSchoolUI() }
        // An empty list never counts as all selected, so toggling it clears the selection and adds
        // nothing.
        val allSelected = schools.isNotEmpty() && viewModel.selectedSchools.containsAll(schools)
        // Clearing first drops any earlier selected schools that are no longer in allSchools.
        viewModel.selectedSchools.clear()
        if (!allSelected) viewModel.selectedSchools.addAll(schools)
        // The items themselves are unchanged, so no diff would redraw them; this rebinds the shown
        // rows to the new selection.
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Inflates from the host fragment's context while the fragment is attached, otherwise from the
     * parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchoolViewHolder =
        SchoolViewHolder(
            LayoutInflater.from(host.context ?: parent.context)
                .inflate(R.layout.schools_menu_item, parent, false) as CheckBox
        )

    override fun onBindViewHolder(holder: SchoolViewHolder, position: Int) {
        val school = getItem(position).toSchoolUI()
        // Detached first so that setting isChecked on a recycled row does not add or remove the
        // previous school.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = school.name
        holder.checkBox.isChecked = school in viewModel.selectedSchools
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                if (school !in viewModel.selectedSchools) viewModel.selectedSchools.add(school)
            } else {
                viewModel.selectedSchools.remove(school)
            }
        }
    }

    private fun filtered(): List<OrganizationItem> =
        if (query.isEmpty()) allSchools
        else allSchools.filter { it.name.contains(query, ignoreCase = true) }

    private fun OrganizationItem.toSchoolUI() = SchoolUI(id, name)

    private companion object {
        // Rows are matched by id and redrawn when any other field differs.
        val DIFF = object : DiffUtil.ItemCallback<OrganizationItem>() {
            override fun areItemsTheSame(oldItem: OrganizationItem, newItem: OrganizationItem) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: OrganizationItem, newItem: OrganizationItem) =
                oldItem == newItem
        }
    }
}
