/*
 * Turns a form's questions into rows: getItemViewType maps each question class to a number,
 * onCreateViewHolder inflates the holder for that number, and onBindViewHolder hands the
 * question's fields to it. Holders write answers back into these question objects and read the
 * host's flagged items, then call revalidate on owner after a change.
 */
package app.forms.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.flowcollectors.FlowCollectorOwner
import com.branelor.media.formsv2.details.FormV2DetailsViewModel
import com.branelor.media.formsv2.details.models.QuestionUI
import databinding.FormDateTimeQuestionBinding
import databinding.FormQuestionRowBinding
import databinding.FormTextQuestionBinding
import model.FormQuestion
import models.DateAnswer
import models.DateTimeQuestion
import U3.AttachmentDiffCallback

/**
 * The questions of a form (v2), one row each by kind; [host] keeps the answers and the flagged
 * questions, [owner] is the screen revalidated when an answer changes. Rows take [brandColor].
 */
class IndividualFormAdapter(val host: FormV2DetailsViewModel, val owner: FlowCollectorOwner) :
    ListAdapter<FormQuestion, RecyclerView.ViewHolder>(AttachmentDiffCallback<FormQuestion>(29)) {

    /**
     * Choice rows read it each time they bind, so a change reaches only rows bound afterwards.
     */
    var brandColor: String = ""
    var highlightColor: String = ""

    /** The form's brand color ("" when it has none). */
    val color: String get() = brandColor

    /** The question at [position] (getItem, the short name the validation watchers call). */
    fun q(position: Int): FormQuestion = getItem(position)

    /** Shows [answer]'s files on the question at [position]; null clears them. */
    fun holderUpdate(position: Int, answer: DateAnswer?) {
        (getItem(position) as? QuestionUI.AttachmentsQuestion)?.attachments = answer?.attachments.orEmpty()
        // The files are set on the question object in place, which a list diff cannot notice, so
        // the row is redrawn by hand; a question that is not an attachments one is left unchanged
        // but is still redrawn and revalidated.
        notifyItemChanged(position)
        // The new files may answer a required question, so the screen checks its answers again.
        owner.revalidate()
    }

    /**
     * Branches are tried in order and the first match wins; onBindViewHolder tests the same
     * classes in the same order, so each holder cast there matches the holder created for that
     * type. Every class not listed gets 6.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is QuestionUI.EmailQuestion -> 1
        is QuestionUI.PhoneNumberQuestion -> 2
        is QuestionUI.TextQuestion -> 3
        is DateTimeQuestion -> 4
        is QuestionUI.ChoiceQuestion -> 5
        else -> 6
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Email, phone and text rows share one layout and differ only in the holder class, which
        // sets their length check.
        return when (viewType) {
            1 -> EmailQuestionViewHolder(this, FormTextQuestionBinding.inflate(inflater, parent))
            2 -> PhoneNumberQuestionViewHolder(this, FormTextQuestionBinding.inflate(inflater, parent))
            3 -> TextQuestionViewHolder(this, FormTextQuestionBinding.inflate(inflater, parent))
            4 -> DateTimeQuestionViewHolder(this, FormDateTimeQuestionBinding.inflate(inflater, parent))
            5 -> ChoiceQuestionViewHolder(this, FormQuestionRowBinding.inflate(inflater, parent))
            else -> AttachmentsQuestionViewHolder(this, FormQuestionRowBinding.inflate(inflater, parent))
        }
    }

    /**
     * A holder whose class does not match the question's class throws ClassCastException at its
     * cast, so this method and getItemViewType have to change together.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val question = getItem(position)) {
            is QuestionUI.EmailQuestion -> (holder as TextFieldViewHolder).bind(question.title, question.text, question.maxLength)
            is QuestionUI.PhoneNumberQuestion -> (holder as TextFieldViewHolder).bind(question.title, question.text, question.maxLength)
            is QuestionUI.TextQuestion -> (holder as TextFieldViewHolder).bind(question.title, question.text, question.maxLength)
            is DateTimeQuestion -> (holder as DateTimeQuestionViewHolder).bindQuestion(question)
            is QuestionUI.ChoiceQuestion -> (holder as ChoiceQuestionViewHolder).bind(question)
            is QuestionUI.AttachmentsQuestion -> (holder as AttachmentsQuestionViewHolder).bind(question)
        }
    }
}
