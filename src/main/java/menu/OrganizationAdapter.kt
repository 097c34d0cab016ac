/*
 * Shows organizations as tappable name rows and turns a tap into a school selection. Items arrive
 * through ListAdapter's submitList and are diffed by DIFF_CALLBACK. Each bound row gets a click
 * listener that launches selectSchool in the schools view model's scope.
 */
package menu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.branelor.media.menu.ui.SectionsMenuViewModel
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import kotlinx.coroutines.launch
import organization.OrganizationItem

/**
 * The user's schools in the sections menu, one name a row; tapping a school makes it the current
 * one, and the menu then lists that school's sections.
 */
class OrganizationAdapter(
    private val sectionsViewModel: SectionsMenuViewModel,
    private val schoolsViewModel: SchoolsMenuViewModel,
) : ListAdapter<OrganizationItem, OrganizationAdapter.OrganizationViewHolder>(DIFF_CALLBACK) {

    class OrganizationViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrganizationViewHolder {
        /**
         * Inflated with attachToRoot false because RecyclerView adds the row itself.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.my_organizations_menu_item, parent, false)
        return OrganizationViewHolder(view.findViewById(R.id.tvMyOrganizationName))
    }

    override fun onBindViewHolder(holder: OrganizationViewHolder, position: Int) {
        val organization = getItem(position)
        holder.name.text = organization.name
        // The listener is replaced on every bind, so a recycled row selects the school it now
        // shows, not the one it showed before.
        holder.name.setOnClickListener {
            // Runs in the view model's scope, so the call outlives the row and is cancelled when
            // the view model is cleared.
            schoolsViewModel.viewModelScope.launch {
                // runCatching keeps a failing selection from propagating out of the coroutine; the
                // failure is dropped and the row shows nothing.
                runCatching { schoolsViewModel.currentSchoolUseCase.selectSchool(organization.id) }
            }
        }
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OrganizationItem>() {
            // Rows are matched by id, so a renamed organization keeps its row and is only rebound
            // when the contents check sees the change.
            override fun areItemsTheSame(oldItem: OrganizationItem, newItem: OrganizationItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: OrganizationItem, newItem: OrganizationItem) = oldItem == newItem
        }
    }
}
