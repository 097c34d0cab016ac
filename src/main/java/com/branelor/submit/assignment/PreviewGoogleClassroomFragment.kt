/*
 * Shows an assignment that arrives through navigation arguments: the title goes in the toolbar,
 * the due date and time, instructions and attachments sit below, and each section is hidden when
 * its data is empty. A tap on the instructions or the attachments expands or collapses both
 * together. The button passes the assignment to the view model to open, and the toolbar icon
 * navigates up.
 */
package com.branelor.submit.assignment

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.util.CommonUtils
import base.BaseViewModel
import com.branelor.submit.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.PreviewGoogleClassroomBinding
import submission.history.PreviewGoogleClassroomFragmentArgs

@AndroidEntryPoint
class PreviewGoogleClassroomFragment :
    BaseFragment<PreviewGoogleClassroomBinding>() {

    val viewModel: SubmitAssignmentViewModel by viewModels()
    val args: PreviewGoogleClassroomFragmentArgs by navArgs()

    override fun getLayoutId(): Int {
        return R.layout.preview_google_classroom
    }

    override fun bindViews() {
        binding.topAppbar.title = args.assignment.title

        val date = getString(
            R.string.assign_text_format,
            args.assignment.dueDateFormatted,
            args.assignment.dueTimeFormatted
        )
        binding.tvDueDate.text = date

        // The date line is always built but shown only when CommonUtils.hasText accepts both the
        // date and the time.
        binding.tvDueDate.isVisible =
            CommonUtils.hasText(args.assignment.dueDateFormatted) && CommonUtils.hasText(args.assignment.dueTimeFormatted)
        binding.tvInstructionsTitle.isVisible = args.assignment.instructions.isNotEmpty()
        binding.tvInstructions.isVisible = args.assignment.instructions.isNotEmpty()

        binding.tvAttachmentTitle.isVisible = args.assignment.attachments.isNotEmpty()

        binding.attachmentsList.isVisible = args.assignment.attachments.isNotEmpty()
        binding.attachmentsList.setAttachments(args.assignment.attachments)
        // The SPANNABLE buffer type makes the view keep its text as a Spannable.
        binding.tvInstructions.setText(args.assignment.instructions, TextView.BufferType.SPANNABLE)

        binding.classDocumentOpenBtn.setOnClickListener { viewModel.openInGoogleClassroom(args.assignment) }
        binding.tvInstructions.setOnClickListener { refreshAttachments() }
        binding.attachmentsList.setOnClickListener { refreshAttachments() }
        binding.topAppbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    override fun getBaseViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Toggling both views on every tap keeps them expanded or collapsed in step. Visibility is
     * then set again from the attachment list, so an empty list stays hidden.
     */
    internal fun refreshAttachments() {
        binding.attachmentsList.toggleExpanded()
        binding.tvInstructions.toggleExpanded()
        binding.attachmentsList.isVisible = args.assignment.attachments.isNotEmpty()
    }

}
