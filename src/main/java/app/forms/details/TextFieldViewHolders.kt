/*
 * Text rows for email, phone and free-text questions: they write each edit back into the question
 * at their current position, check its length as it is typed, and on bind restore the stored
 * answer and its length limit.
 */
package app.forms.details

import android.text.InputFilter
import androidx.core.widget.doAfterTextChanged
import app.attachments.ui.TextInputSetupListener
import app.attachments.ui.ValidationTextWatcher
import com.branelor.media.formsv2.details.models.QuestionUI
import databinding.FormTextQuestionBinding

/**
 * The row of a question typed into a text field: the text typed is the question's answer and
 * [type] is the ValidationTextWatcher check of its length (an error once the text is as long as
 * the question allows); typing revalidates the screen.
 */
abstract class TextFieldViewHolder(adapter: IndividualFormAdapter, val binding: FormTextQuestionBinding, type: Int) :
    BaseQuestionViewHolder(adapter, binding) {

    /**
     * Listeners are added once per holder, not once per bind, so on each edit they find the
     * question through the current position instead of keeping one.
     */
    init {
        binding.editText.doAfterTextChanged { text ->
            when (val question = adapter.q(e())) {
                is QuestionUI.EmailQuestion -> question.text = text.toString()
                is QuestionUI.PhoneNumberQuestion -> question.text = text.toString()
                is QuestionUI.TextQuestion -> question.text = text.toString()
                else -> {}
            }
        }
        binding.editText.addTextChangedListener(ValidationTextWatcher(type, this, adapter))
        binding.inputLayout.addOnEditTextAttachedListener(TextInputSetupListener(adapter.owner))
    }

    /** Shows [title] and the [text] typed so far; no more than [maxLength] characters can be typed (0: any). */
    fun bind(title: String, text: String, maxLength: Int) {
        clear()
        binding.questionLabel.text = title
        // Filters are reset on every bind so a recycled row drops the last question's limit; they
        // apply to setText too, so with maxLength 5 a stored "abcdefg" shows as "abcde".
        binding.editText.filters = if (maxLength > 0) arrayOf(InputFilter.LengthFilter(maxLength)) else arrayOf()
        // Equal text is not set again, since setting it would fire the watchers added in init.
        if (binding.editText.text.toString() != text) binding.editText.setText(text)
        showFlag(isFlagged())
    }
}

class EmailQuestionViewHolder(adapter: IndividualFormAdapter, binding: FormTextQuestionBinding) : TextFieldViewHolder(adapter, binding, 1)

class PhoneNumberQuestionViewHolder(adapter: IndividualFormAdapter, binding: FormTextQuestionBinding) : TextFieldViewHolder(adapter, binding, 2)

class TextQuestionViewHolder(adapter: IndividualFormAdapter, binding: FormTextQuestionBinding) : TextFieldViewHolder(adapter, binding, 3)
