/*
 * Sets the staff screen's order of setup once the binding exists: adapter, then views, then
 * observers. It then watches the selected staff member, and each non-null selection is consumed
 * and opens one detail sheet in the child fragment manager.
 */
package com.branelor.media.staff.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import base.BaseViewModel
import base.BindingFragment
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import databinding.FragmentStaffBinding
import staffdetails.StaffDetailBottomSheetArgs

/**
 * Base of [StaffFragment], written by hand in place of Hilt's generated one: view models come from
 * the host activity's factory (the application's graph); the fragment's layout is inflated with
 * its binding, then the fragment makes its adapter, sets up its views and observers. A staff
 * member picked in the list ([StaffViewModel.selectedStaff]) opens in the detail sheet.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_StaffFragment<B : ViewDataBinding> : BindingFragment<B>({ FragmentStaffBinding(it) as B }) {

    abstract fun getLayoutId(): Int

    abstract fun getBaseViewModel(): BaseViewModel

    abstract fun initAdapter()

    abstract fun initViews()

    abstract fun initObservers()

    override fun bindingLayoutId() = getLayoutId()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initViews()
        initObservers()
        // getBaseViewModel must return a StaffViewModel, or this cast fails.
        val viewModel = getBaseViewModel() as StaffViewModel
        viewModel.selectedStaff.observe(viewLifecycleOwner) { staff ->
            if (staff != null) {
                // The selection is cleared before the sheet opens, so a new view's observer, which
                // gets the current value, doesn't open it again. The null this sets comes back to
                // the observer and is ignored by the check above.
                viewModel.selectedStaff.value = null
                // If no current school is loaded yet, the sheet is given school id 0.
                showStaffDetails(StaffDetailBottomSheetArgs(viewModel.currentSchool.value?.id ?: 0L, staff))
            }
        }
    }

    /** Opens the detail sheet (contact buttons) of the staff member in [args], over this screen. */
    private fun showStaffDetails(args: StaffDetailBottomSheetArgs) {
        // A sheet already under this tag, from a quick second tap or restored by the fragment
        // manager, keeps a second one from opening.
        if (childFragmentManager.findFragmentByTag(STAFF_DETAILS_TAG) != null) return
        StaffDetailBottomSheet().apply { arguments = args.toBundle() }
            .show(childFragmentManager, STAFF_DETAILS_TAG)
    }

    private companion object {
        const val STAFF_DETAILS_TAG = "staff_details"
    }
}
