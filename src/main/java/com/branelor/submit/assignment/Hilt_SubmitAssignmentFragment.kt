/*
 * onViewCreated runs bindViewModel, then bindViews, then follows navigationDirections. The helpers
 * below let the screen leave, toggle its loading view, confirm before leaving, and hide the
 * keyboard; the keyboard helper falls back to the window's decor view when nothing has focus.
 */
package com.branelor.submit.assignment

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseViewModel
import base.BindingFragment
import com.branelor.submit.R
import databinding.SubmitAssignmentBinding
import kotlinx.coroutines.launch
import utils.hideKeyboard as hideKeyboardOf

/**
 * Base of [SubmitAssignmentFragment], written by hand in place of Hilt's generated one: view
 * models come from the host activity's factory; the screen's layout is inflated with its binding,
 * then the screen binds its view model and its views, and goes where its view model asks.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_SubmitAssignmentFragment<B : ViewDataBinding> : BindingFragment<B>({ SubmitAssignmentBinding(it) as B }) {

    abstract val layoutId: Int

    abstract val baseViewModel: BaseViewModel

    abstract fun bindViews()

    abstract fun bindViewModel()

    // Supplies the layoutId property to the base class's layout hook.
    override fun bindingLayoutId(): Int = layoutId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        bindViews()
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycle scope, so it stops when the view is destroyed.
            baseViewModel.navigationDirections.collect { findNavController().navigate(it) }
        }
    }

    /** Leaves the screen. */
    fun navigateBack() {
        // Goes to the previous destination through the nav controller's up action.
        findNavController().navigateUp()
    }

    /** Shows the loading view while [inProgress]; [completed] tells whether the work it waited for was done. */
    fun showLoading(inProgress: Boolean, completed: Boolean = false) {
        // Needs a view with the loadingView id. For example, (true, false) shows the loading view,
        // while (true, true) and (false, either value) hide it.
        binding.root.findViewById<View>(R.id.loadingView).isVisible = inProgress && !completed
    }

    /** Asks before leaving, since what was written and attached is not handed in. */
    fun showUnsavedDialog() {
        // Only OK navigates back; Cancel has no listener, so the dialog just closes and the screen
        // stays.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.submit_unsaved_title)
            .setMessage(R.string.submit_unsaved_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> navigateBack() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Hides the soft keyboard from the activity's focused view. */
    fun Activity.hideKeyboard() {
        (currentFocus ?: window.decorView).hideKeyboardOf()
    }
}
