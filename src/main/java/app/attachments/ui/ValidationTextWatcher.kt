/*
 * Text watcher whose behaviour is chosen by type. Type 0 asks a FlowCollectorOwner to revalidate
 * after each edit while the layout has no suffix text. Types 1 to 3 run one max-length check for
 * email, phone number and text question holders: they first hide a visible error view, then set
 * the input layout's error from a question looked up in an IndividualFormAdapter. Any other type
 * filters a list of selection items by the typed query. The target and extra arguments are cast to
 * whatever the type needs, so a mismatched caller gets a ClassCastException.
 */
package app.attachments.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.forms.details.EmailQuestionViewHolder
import app.forms.details.IndividualFormAdapter
import app.forms.details.PhoneNumberQuestionViewHolder
import app.forms.details.TextQuestionViewHolder
import selection.SectionUi as SelectionItem
import app.ui.flowcollectors.FlowCollectorOwner
import app.util.CommonUtils
import com.branelor.media.formsv2.details.models.QuestionUI
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.branelor.app.R

class ValidationTextWatcher(private val type: Int, private val target: Any, private val extra: Any) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0 -> { // revalidate while the layout shows no suffix text
                val layout = target as TextInputLayout
                // Any suffix text counts as present here, and only null lets revalidation run.
                val disabled = layout.suffixText != null
                if (s != null && !disabled) (extra as FlowCollectorOwner).revalidate()
            }
            1 -> { // email text field max character validation
                val viewHolder = target as EmailQuestionViewHolder
                // Editing hides an error view shown earlier and drops the container background
                // that went with it.
                if (viewHolder.binding.errorView.visibility == View.VISIBLE) {
                    viewHolder.binding.apply {
                        errorView.visibility = View.GONE
                        container.background = null
                    }
                }
                val owner = extra as IndividualFormAdapter
                val question = owner.q(viewHolder.e()) as QuestionUI.EmailQuestion
                if (CommonUtils.isPositiveOrNull(question.maxLength)) {
                    // The count uses the question's stored text, not the edited s, so it is only
                    // as current as that text; with maxLength 10 and 7 stored characters, left is
                    // 3.
                    val left = question.maxLength - question.text.length
                    // The error flag and the message follow the same test on left, so the message
                    // is set only while the flag is on, and is an empty string otherwise.
                    viewHolder.binding.inputLayout.isErrorEnabled = CommonUtils.isZeroOrNull(left)
                    viewHolder.binding.inputLayout.error = if (CommonUtils.isZeroOrNull(left)) { viewHolder.binding.root.context.getString(R.string.form_v2_max_characters) } else { "" }
                }
            }
            2 -> { // phone number text field max character validation
                val viewHolder = target as PhoneNumberQuestionViewHolder
                if (viewHolder.binding.errorView.visibility == View.VISIBLE) {
                    viewHolder.binding.apply {
                        errorView.visibility = View.GONE
                        container.background = null
                    }
                }
                val owner = extra as IndividualFormAdapter
                // Same steps as the email branch, but the question looked up must be a
                // PhoneNumberQuestion or the cast throws.
                val question = owner.q(viewHolder.e()) as QuestionUI.PhoneNumberQuestion
                if (CommonUtils.isPositiveOrNull(question.maxLength)) {
                    val left = question.maxLength - question.text.length
                    viewHolder.binding.inputLayout.isErrorEnabled = CommonUtils.isZeroOrNull(left)
                    viewHolder.binding.inputLayout.error = if (CommonUtils.isZeroOrNull(left)) { viewHolder.binding.root.context.getString(R.string.form_v2_max_characters) } else { "" }
                }
            }
            3 -> { // text field max character validation
                val viewHolder = target as TextQuestionViewHolder
                if (viewHolder.binding.errorView.visibility == View.VISIBLE) {
                    viewHolder.binding.apply {
                        errorView.visibility = View.GONE
                        container.background = null
                    }
                }
                val owner = extra as IndividualFormAdapter
                // Same steps again for a TextQuestion; a question of any other type throws
                // ClassCastException.
                val question = owner.q(viewHolder.e()) as QuestionUI.TextQuestion
                if (CommonUtils.isPositiveOrNull(question.maxLength)) {
                    val left = question.maxLength - question.text.length
                    viewHolder.binding.inputLayout.isErrorEnabled = CommonUtils.isZeroOrNull(left)
                    viewHolder.binding.inputLayout.error = if (CommonUtils.isZeroOrNull(left)) { viewHolder.binding.root.context.getString(R.string.form_v2_max_characters) } else { "" }
                }
            }
        }
    }

    /**
     * No type needs any work before the change.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Types 0 to 3 do their work in afterTextChanged, so only the other types act here.
        when (type) {
            0 -> {
            }
            1 -> { // email text field max character validation
            }
            2 -> { // phone number text field max character validation
            }
            3 -> { // text field max character validation
            }
            else -> { // selection dialog search
                // A null sequence skips filtering and leaves the dialog's list as it was.
                s?.let { query ->
                    (target as SelectionBottomSheetDialog).apply {
                        // The match can fall anywhere in the label, ignoring case, so query "ab"
                        // keeps "Cab" and "ABC" but not "Bat". Each query filters the full list
                        // given at construction, not the previous results, so deleting characters
                        // widens the matches again.
                        val queryResults = (extra as List<SelectionItem>).filter { it.label.contains(query, ignoreCase = true) }
                        adapter.s(queryResults)
                    }
                }
            }
        }
    }
}
