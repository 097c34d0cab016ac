/*
 * Updates SectionsMenuFragment's views from whichever value its branch observes. A selected
 * organization sets both name labels and the pending-navigation flag, then starts a
 * SectionsMenuCollector. An organization list adjusts the header layout and feeds the organization
 * adapter.
 */
package app.media.menu

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.util.CommonUtils
import com.branelor.media.menu.ui.SectionsMenuFragment
import kotlinx.coroutines.launch
import organization.OrganizationItem
import utils.DimensionUtils

// Branch 0 observes the selected organization, any other branch the organization list.
class SectionsMenuObserver(
    private val fragment: SectionsMenuFragment,
    private val branch: Int,
) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        when (branch) {
            0 -> {
                val organization = it as OrganizationItem
                fragment.binding.tvOrganizationName.text = organization.name
                fragment.binding.tvSectionName.text = organization.name
                // This is true only when the fragment's organization list holds an item with the
                // same name whose isMyOrganization is false. A null list counts as empty, which
                // gives false.
                fragment.hasPendingNavigation = fragment.schoolsViewModel.organizations.value.orEmpty()
                    .any { item -> item.name == organization.name && !item.isMyOrganization }
                // Launched in the view lifecycle scope, so the work is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    SectionsMenuCollector(fragment)
                }
            }
            else -> {
                val sections = it as List<OrganizationItem>?
                fragment.binding.tvMyOrganizationsTitle.isVisible = !CommonUtils.isSingleNonNull(sections)
                fragment.binding.clSelectClassWrapper.isGone = CommonUtils.isSingleNonNull(sections)
                // When CommonUtils.isSingleNonNull(sections) holds, the menu title gets a 24dp top
                // margin. Otherwise its margin is left as it was.
                if (CommonUtils.isSingleNonNull(sections)) {
                    fragment.binding.tvMediaMenuMenuTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = DimensionUtils.dpToPx(24)
                    }
                }
                // sections must be non-null here, and only items with isMyOrganization set reach
                // the adapter.
                fragment.organizationAdapter.submitList(sections!!.filter { item -> item.isMyOrganization })
            }
        }
    }
}
