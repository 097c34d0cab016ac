package com.branelor.submit.assignment

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseViewModel
import com.branelor.submit.R
import databinding.SubmitAssignmentBinding
import kotlinx.coroutines.launch
import utils.hideKeyboard as hideKeyboardOf

/**
 * Base of [SubmitAssignmentFragment], written by hand in place of Hilt's generated one: view
 * models come from the host activity's factory; the screen's layout is inflated with its binding,
 * then the screen binds its view model and its views, and goes where its view model asks.
 */
abstract class Hilt_SubmitAssignmentFragment<B : ViewDataBinding> : Fragment() {

    private var _binding: B? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: B
        get() = checkNotNull(_binding) { "binding read outside the view's lifetime" }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    abstract val layoutId: Int

    abstract val baseViewModel: BaseViewModel

    abstract fun bindViews()

    abstract fun bindViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(layoutId, container, false)
        @Suppress("UNCHECKED_CAST")
        _binding = SubmitAssignmentBinding(root) as B
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        bindViews()
        viewLifecycleOwner.lifecycleScope.launch {
            baseViewModel.navigationDirections.collect { findNavController().navigate(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Leaves the screen. */
    fun navigateBack() {
        findNavController().navigateUp()
    }

    /** Shows the loading view while [inProgress]; [completed] tells whether the work it waited for was done. */
    fun showLoading(inProgress: Boolean, completed: Boolean = false) {
        binding.root.findViewById<View>(R.id.loadingView).isVisible = inProgress && !completed
    }

    /** Asks before leaving, since what was written and attached is not handed in. */
    fun showUnsavedDialog() {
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
