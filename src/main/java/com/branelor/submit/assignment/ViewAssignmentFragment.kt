/*
 * Shows one assignment and connects the screen's buttons, message input and attachment list to
 * SubmitAssignmentViewModel. setUpViews registers click listeners and observers of the view
 * model's LiveData and flows. bindViewModel then starts loading the assignment named in the
 * navigation arguments and hands the view model to data binding. Toasts and snackbars show errors
 * and events, and a navigateBack value from the back button or a back press pops the screen.
 */
package com.branelor.submit.assignment

import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import submission.history.MessageThreadAdapter
import submission.history.ViewAssignmentFragmentArgs
import submission.history.ViewAssignmentCallback
import androidx.work.WorkManager
import base.FragmentViewModel
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentViewAssignmentBinding
import com.branelor.app.R

@AndroidEntryPoint
class ViewAssignmentFragment : Hilt_ViewAssignmentFragment<FragmentViewAssignmentBinding>() {

    private val navArgs: ViewAssignmentFragmentArgs by navArgs()
    val submitViewModel: SubmitAssignmentViewModel by viewModels()
    private val lazyAdapter by lazy {
        MessageThreadAdapter(submitViewModel)
    }
    lateinit var adapter: MessageThreadAdapter
    val workManager by lazy { ViewAssignmentCallback(this, 1)() as WorkManager }

    override fun getViewModel(): FragmentViewModel = submitViewModel

    override fun getLayoutId() = R.layout.fragment_view_assignment

    override fun setUpViews() {
        binding.assignmentLayout.announceForAccessibility(getString(R.string.view_assignment_screen))
        binding.backButton.setOnClickListener { submitViewModel.navigateBack() }
        binding.viewSubmissionButton.setOnClickListener { submitViewModel.submitAssignment() }
        // Both this observer and the isLoading observer write the button's isEnabled, so whichever
        // fires last decides.
        submitViewModel.submitEnabled.observe(viewLifecycleOwner) {
            binding.viewSubmissionButton.isEnabled = !it
        }
        binding.messageButton.setOnClickListener { binding.messageInput.visibility = View.VISIBLE }
        // Each newly loaded assignment recomputes submitEnabled against the stored draft.
        submitViewModel.assignmentUi.observe(viewLifecycleOwner) {
            submitViewModel.updateSubmitEnabled()
        }
        binding.messageInput.setOnSendMessageClickListener { message: String ->
            submitViewModel.sendMessage(message)
        }
        submitViewModel.errorCode.observe(viewLifecycleOwner) {
            // errorCode holds a string resource id, which this makeText overload resolves to text.
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        // launchWhenStarted pauses collection below STARTED while staying subscribed, so one event
        // waits in the buffer and later ones are dropped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            submitViewModel.events.collect {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }
        submitViewModel.isLoading.observe(viewLifecycleOwner) {
            binding.viewSubmissionButton.isEnabled = !it
        }
        adapter = MessageThreadAdapter(submitViewModel)
        binding.attachmentsRecyclerView.adapter = adapter
        submitViewModel.attachments.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            submitViewModel.mutableSnackbarEvents.collect {
                Snackbar.make(binding.root, it, Snackbar.LENGTH_SHORT).show()
            }
        }
        // Any value navigates up; the ResultHolder's contents are not read.
        submitViewModel.navigateBack.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        submitViewModel.selectedPosition.observe(viewLifecycleOwner) {
            // Ignores the -1 that means no selection.
            if (it >= 0) {
                binding.attachmentsRecyclerView.scrollToPosition(it)
            }
        }
        submitViewModel.hasChanges.observe(viewLifecycleOwner) {
            binding.messageButton.isEnabled = !it
        }
        // The callback is tied to the fragment's own lifecycle and handles back presses only while
        // it is started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            submitViewModel.navigateBack()
        }
    }

    override fun bindViewModel() {
        // Loading starts before binding is attached. Binding then observes the view model's
        // LiveData through the fragment as lifecycle owner.
        submitViewModel.fetchAssignment(navArgs.assignmentId)
        with(binding) {
            lifecycleOwner = this@ViewAssignmentFragment
            viewModel = submitViewModel
        }
    }

}
