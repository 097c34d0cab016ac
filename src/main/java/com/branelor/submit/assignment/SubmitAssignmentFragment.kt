/*
 * Hosts the screen where a student submits an assignment. bindViewModel loads the assignment named
 * by the navigation argument and binds the view model to the layout. bindViews wires clicks to
 * view model actions and observes its LiveData to refresh the options menu, the loading view and
 * the attachment list. The back button and the navigateBack event both leave the screen, while a
 * system back press calls showUnsavedDialog instead.
 */
package com.branelor.submit.assignment

import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.work.WorkManager
import base.BaseViewModel
import com.branelor.submit.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.SubmitAssignmentBinding
import submission.history.AttachmentsPicker as FragmentCallback
import submission.history.FragmentCallback as WorkManagerCallback
import submission.history.MessageThreadAdapter
import submission.history.SubmitAssignmentFragmentArgs
import submission.history.SubmitAssignmentObserver
import submission.history.observeMessages
import submission.history.observeState

@AndroidEntryPoint
class SubmitAssignmentFragment : Hilt_SubmitAssignmentFragment<SubmitAssignmentBinding>() {

    override val layoutId: Int = R.layout.fragment_submit_assignment
    val viewModel: SubmitAssignmentViewModel by viewModels()

    /**
     * Supplies the assignmentId that bindViewModel passes to loadAssignment.
     */
    private val navArgs: SubmitAssignmentFragmentArgs by navArgs()
    lateinit var adapter: MessageThreadAdapter
    /**
     * Built on the first attach-button click and reused for every later click.
     */
    private val callback by lazy {
        FragmentCallback(this)
    }
    val lazyValue = lazy { WorkManagerCallback(this, 1)() as WorkManager }


    override fun bindViews() {
        binding.loadingView.announceForAccessibility(getString(R.string.uploading_loading_desc))
        binding.contentLayout.setOnClickListener { requireActivity().hideKeyboard() }
        binding.backButton.setOnClickListener { navigateBack() }
        // Each change in submitEnabled makes the activity rebuild its options menu.
        viewModel.submitEnabled.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }
        binding.saveDraftButton.setOnClickListener { viewModel.saveAsDraft() }

        viewModel.assignmentUi.observe(viewLifecycleOwner) {
            SubmitAssignmentObserver(this, 10)(it)
        }
        binding.messageView.setOnSendMessageClickListener {
            viewModel.onSendMessage(it)
        }
        // Any error code hides the loading view, whatever its value.
        viewModel.errorCode.observe(viewLifecycleOwner) {
            showLoading(false)
        }

        // The block runs only once the view lifecycle has started, is suspended while the view is
        // stopped, and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { observeState() }

        // The loading view follows inProgress, and isCompleted is passed along with it.
        viewModel.uploadState.observe(viewLifecycleOwner) {
            showLoading(it.inProgress, it.isCompleted)
        }

        // The adapter is assigned before attachments are observed, because that observer calls
        // submitList on it and an unset lateinit would throw.
        adapter = MessageThreadAdapter(viewModel)
        binding.attachmentsList.adapter = adapter
        viewModel.attachments.observe(viewLifecycleOwner) { adapter.submitList(it) }

        binding.attachButton.setOnClickListener { callback.show() }
        viewModel.note.observe(viewLifecycleOwner) {
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { observeMessages() }

        viewModel.navigateBack.observe(viewLifecycleOwner) { navigateBack() }
        viewModel.showDialog.observe(viewLifecycleOwner) {
        }
        viewModel.selectedPosition.observe(viewLifecycleOwner) {
        }
        viewModel.hasChanges.observe(viewLifecycleOwner) {
        }
        // Tied to this fragment's lifecycle, so the back press is intercepted only while the
        // fragment is started, and the callback is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) { showUnsavedDialog() }
    }

    override val baseViewModel: BaseViewModel get() = viewModel

    override fun bindViewModel() {
        with(viewModel) {
            loadAssignment(navArgs.assignmentId)
            // Without a lifecycle owner, the layout's binding expressions would not observe the
            // view model's LiveData.
            binding.lifecycleOwner = this@SubmitAssignmentFragment
            binding.viewModel = this
        }
    }
}
