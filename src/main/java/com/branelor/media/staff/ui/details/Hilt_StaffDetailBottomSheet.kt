/*
 * Gives the staff detail sheet the host activity's view model factory and a new permissions
 * manager on every attach, which permissionsManager reads back through the subclass's field.
 * getViewModel takes the sheet's view model from the fragment's own store.
 */
package com.branelor.media.staff.ui.details

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import permissions.PermissionsManager
import permissions.PermissionsManagerImpl
import staffdetails.StaffDetailViewModel

/**
 * Base of [StaffDetailBottomSheet], written by hand in place of Hilt's generated one: view models
 * come from the host activity's factory (the application's graph), and the sheet's injected field
 * (the permissions manager) is set when it attaches.
 */
abstract class Hilt_StaffDetailBottomSheet : BottomSheetDialogFragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /** The sheet's injected permissions manager. */
    val permissionsManager: PermissionsManager
        get() = (this as StaffDetailBottomSheet).sheetDependency

    /** The sheet's view model: the one its viewModels() delegate gives (same store, same key). */
    @JvmName("staffDetailViewModel")
    fun getViewModel(): StaffDetailViewModel = ViewModelProvider(this)[StaffDetailViewModel::class.java]

    /**
     * The subclass must be StaffDetailBottomSheet, because the manager is set through a cast. It
     * is set after super.onAttach and before the sheet's creation callbacks run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as StaffDetailBottomSheet).sheetDependency = PermissionsManagerImpl()
    }
}
