/*
 * Bottom sheet that shows a staff member's contact details, passed in through navigation
 * arguments. onCreate seeds the view model with the school id and staff member. It then posts a
 * map from each detail row's string resource id to its value, holding only the rows that have
 * usable values. The view binds a StaffDetailAdapter to the view model. When the view model
 * publishes a call intent, the sheet asks for CALL_PHONE and starts the intent once the permission
 * is granted.
 */
package com.branelor.media.staff.ui.details

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.PatternsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import base.formatLink
import common.SheetDependency
import dagger.hilt.android.AndroidEntryPoint
import databinding.BottomSheetStaffDetailBinding
import staffdetails.StaffDetailAdapter
import staffdetails.StaffDetailBottomSheetArgs
import staffdetails.StaffDetailItemDecoration
import staffdetails.StaffDetailViewModel
import com.branelor.app.R

@AndroidEntryPoint
class StaffDetailBottomSheet : Hilt_StaffDetailBottomSheet() {
    lateinit var sheetDependency: SheetDependency
    private val navArgs by navArgs<StaffDetailBottomSheetArgs>()
    private val viewModel: StaffDetailViewModel by viewModels()
    private lateinit var binding: BottomSheetStaffDetailBinding
    private lateinit var adapter: StaffDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {
            schoolId.value = navArgs.passedSchoolId
            selectedStaff.value = navArgs.staffSelected
            // With no staff member in the arguments, availableDetails is never posted.
            navArgs.staffSelected?.let { staff ->
                // Keyed by the string resource id of each detail row
                val staffDetailsMap = hashMapOf<Int, String>()
                val link = formatLink(staff.link)
                if (link.isNotEmpty()) {
                    staffDetailsMap[R.string.staff_detail_website] = link
                }
                if (staff.phoneNumber.isNotEmpty()) {
                    staffDetailsMap[R.string.staff_detail_phone] = staff.phoneNumber
                }
                // A null email becomes empty, then each <...> tag is stripped, so "<b>text</b>"
                // becomes "text".
                val email = staff.email.orEmpty()
                    .replace(STAFF_LINK_ANGLES_REGEX.toRegex(), "")
                // The email row is added only if the stripped text is a complete, well-formed
                // address.
                if (email.isNotEmpty() && PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
                    staffDetailsMap[R.string.staff_detail_email] = email
                }
                // postValue delivers the map asynchronously, on the main thread.
                availableDetails.postValue(staffDetailsMap)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        adapter = StaffDetailAdapter(viewModel)
        binding = BottomSheetStaffDetailBinding.inflate(inflater)
        // Lets the layout's LiveData bindings follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
    ) {
        // Only the first result is checked, since one permission is requested; on denial the
        // intent stays in the view model.
        when {
            (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) && (viewModel.callStaffIntent.value != null) -> {
                startActivity(viewModel.callStaffIntent.value as Intent)
                // Clears the pending intent so the call is not started a second time.
                viewModel.mutableCallStaffIntent.value = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            viewModel = this@StaffDetailBottomSheet.viewModel
            rvStaffDetailsContainer.adapter = adapter
            // The decoration receives the item count once, when the view is created.
            rvStaffDetailsContainer.addItemDecoration(
                StaffDetailItemDecoration(adapter.items.size))
        }
        // LiveData replays a non-null value to a new view, so a recreated view asks for the
        // permission again.
        viewModel.callStaffIntent.observe(viewLifecycleOwner) { intent ->
            if (intent != null) {
                requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 0)
            }
        }
    }

    companion object {
        /**
         * The lazy match stops at the first ">", removing each tag separately.
         */
        private const val STAFF_LINK_ANGLES_REGEX = "<.+?>"
    }
}
