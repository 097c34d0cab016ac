/*
 * Holds the views of the form question rows: text questions, time questions, option rows, and a
 * row that holds either a nested options list or a files area. Each class looks its views up once
 * from the inflated root, and the inflate factories build that root from the matching layout. Only
 * the time question and the option rows push data into views. They do it in property setters that
 * write the views at once, with no pending-binding step.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.google.android.material.textfield.TextInputLayout
import model.FormQuestion
import model.FormQuestionUiModel
import models.DateTimeQuestion

/** Binding of layout form_v2_text_question: a question's label, its text field and error text. */
class FormTextQuestionBinding(root: View) : HandWrittenBinding(root) {
    val questionLabel: TextView = root.findViewById(R.id.questionLabel)
    val inputLayout: TextInputLayout = root.findViewById(R.id.inputLayout)
    val editText: EditText = root.findViewById(R.id.editText)
    val errorView: TextView = root.findViewById(R.id.errorView)
    val container: View = root.findViewById(R.id.questionContainer)

    companion object {
        // The layout is inflated with attachToParent false, so parent only supplies layout params
        // and the caller adds the root itself.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            FormTextQuestionBinding(inflater.inflate(R.layout.form_v2_text_question, parent, false))
    }
}

/** Binding of layout form_v2_date_time_question: a time question's label, its time field and error text. */
class FormDateTimeQuestionBinding(root: View) : HandWrittenBinding(root) {
    val questionLabel: TextView = root.findViewById(R.id.questionLabel)
    val inputLayout: TextInputLayout = root.findViewById(R.id.inputLayout)
    /**
     * This is a TextView, not an EditText: the time is only shown here, and it is set through
     * question.
     */
    val timeInput: TextView = root.findViewById(R.id.timeInput)
    val errorView: TextView = root.findViewById(R.id.errorView)
    val questionContainer: View = root.findViewById(R.id.questionContainer)

    /** The question shown: its title and the time picked. */
    var question: FormQuestion? = null
        set(value) {
            field = value
            questionLabel.text = value?.title
            // A null question, or one that is not a DateTimeQuestion, clears the time text. The
            // label follows title the same way.
            timeInput.text = (value as? DateTimeQuestion)?.time
        }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            FormDateTimeQuestionBinding(inflater.inflate(R.layout.form_v2_date_time_question, parent, false))
    }
}

/** Binding of layout form_v2_question_row: a choice question's options, or a files question's add button and files. */
class FormQuestionRowBinding(root: View) : HandWrittenBinding(root) {
    val questionLabel: TextView = root.findViewById(R.id.questionLabel)
    /**
     * The nested list holding a choice question's option rows.
     */
    val options: RecyclerView = root.findViewById(R.id.options)
    val addButton: Button = root.findViewById(R.id.addButton)
    val filesText: TextView = root.findViewById(R.id.filesText)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            FormQuestionRowBinding(inflater.inflate(R.layout.form_v2_question_row, parent, false))
    }
}

/** Binding of an option row (layouts form_v2_item_choice and form_v2_item_action): [model] is the option shown. */
abstract class OptionBinding(root: View) : HandWrittenBinding(root) {
    val optionSelector: CompoundButton = root.findViewById(R.id.optionSelector)

    var model: FormQuestionUiModel? = null
        set(value) {
            field = value
            optionSelector.text = value?.title
            // Setting isChecked runs any OnCheckedChangeListener already on the button whenever
            // the state flips. A listener attached before model is assigned therefore sees these
            // changes made from code. A null model or a selected value that is not true leaves the
            // button unchecked.
            optionSelector.isChecked = value?.selected == true
        }
}

/** An option of a single-choice question (a radio button). */
class ItemChoiceBinding(root: View) : OptionBinding(root) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            ItemChoiceBinding(inflater.inflate(R.layout.form_v2_item_choice, parent, attach))
    }
}

/** An option of a multiple-choice question (a check box). */
class ItemActionBinding(root: View) : OptionBinding(root) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            ItemActionBinding(inflater.inflate(R.layout.form_v2_item_action, parent, attach))
    }
}
