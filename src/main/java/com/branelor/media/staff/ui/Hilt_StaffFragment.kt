package com.branelor.media.staff.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import base.BaseViewModel
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import databinding.FragmentStaffBinding
import staffdetails.StaffDetailBottomSheetArgs

/**
 * Base of [StaffFragment], written by hand in place of Hilt's generated one: view models come from
 * the host activity's factory (the application's graph); the fragment's layout is inflated with
 * its binding, then the fragment makes its adapter, sets up its views and observers. A staff
 * member picked in the list ([StaffViewModel.selectedStaff]) opens in the detail sheet.
 */
abstract class Hilt_StaffFragment<B : ViewDataBinding> : Fragment() {

    private var _binding: B? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: B
        get() = checkNotNull(_binding) { "binding read outside the view's lifetime" }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    abstract fun getLayoutId(): Int

    abstract fun getBaseViewModel(): BaseViewModel

    abstract fun initAdapter()

    abstract fun initViews()

    abstract fun initObservers()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(getLayoutId(), container, false)
        @Suppress("UNCHECKED_CAST")
        val binding = FragmentStaffBinding(root) as B
        binding.lifecycleOwner = viewLifecycleOwner
        _binding = binding
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initViews()
        initObservers()
        val viewModel = getBaseViewModel() as StaffViewModel
        viewModel.selectedStaff.observe(viewLifecycleOwner) { staff ->
            if (staff != null) {
                viewModel.selectedStaff.value = null
                showStaffDetails(StaffDetailBottomSheetArgs(viewModel.currentSchool.value?.id ?: 0L, staff))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Opens the detail sheet (contact buttons) of the staff member in [args], over this screen. */
    private fun showStaffDetails(args: StaffDetailBottomSheetArgs) {
        if (childFragmentManager.findFragmentByTag(STAFF_DETAILS_TAG) != null) return
        StaffDetailBottomSheet().apply { arguments = args.toBundle() }
            .show(childFragmentManager, STAFF_DETAILS_TAG)
    }

    private companion object {
        const val STAFF_DETAILS_TAG = "staff_details"
    }
}
