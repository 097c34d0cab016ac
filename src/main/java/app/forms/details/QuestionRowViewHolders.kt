/*
 * Binds choice and attachments questions onto the shared question row layout; each makes its own
 * part of the layout visible and shows the required error.
 */
package app.forms.details

import android.view.View
import com.branelor.media.formsv2.details.models.QuestionUI
import databinding.FormQuestionRowBinding

/** The row of a choice question: its options, one to pick (view type 1) or several (view type 3). */
class ChoiceQuestionViewHolder(adapter: IndividualFormAdapter, val binding: FormQuestionRowBinding) :
    BaseQuestionViewHolder(adapter, binding) {

    fun bind(question: QuestionUI.ChoiceQuestion) {
        clear()
        binding.questionLabel.text = question.title
        binding.options.visibility = View.VISIBLE
        // A fresh option adapter is made on every bind, since a recycled row may have shown
        // another question's options; any pick clears the error and revalidates.
        val options = FormQuestionAdapter(if (question.multiple) 3 else 1, question, adapter.brandColor, adapter.host) { _, _, _, _ ->
            showFlag(false)
            adapter.owner.revalidate()
        }
        binding.options.adapter = options
        options.submitList(question.options)
        showFlag(isFlagged())
    }
}

/** The row of a question answered with files: its add button opens the attachments sheet. */
class AttachmentsQuestionViewHolder(adapter: IndividualFormAdapter, val binding: FormQuestionRowBinding) :
    BaseQuestionViewHolder(adapter, binding) {

    fun bind(question: QuestionUI.AttachmentsQuestion) {
        clear()
        binding.questionLabel.text = question.title
        binding.addButton.visibility = View.VISIBLE
        // position() is read when the click happens, so the sheet opens for wherever the row sits
        // at that moment.
        binding.addButton.setOnClickListener { adapter.host.showAttachments(position()) }
        // One file name per line; with no files the text is empty.
        binding.filesText.text = question.attachments.joinToString("\n") { it.fileName }
        showFlag(isFlagged())
    }
}
