/*
 * Looks up the views of a date question row by id, once, so the row's holder reaches them as
 * fields; inflate builds the layout and then hands it to bind.
 */
package app.forms.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.R
import com.branelor.media.formsv2.details.models.QuestionUI
import com.google.android.material.textfield.TextInputLayout

/**
 * View binding of layout form_date_question: the date field of a date question and its error text;
 * [question] is the question shown.
 */
class DateQuestionBinding private constructor(
    val root: View,
    val container: View,
    val dateInputLayout: TextInputLayout,
    val dateText: TextView,
    val errorText: TextView,
) {
    /**
     * Set by whoever uses the binding; nothing in this binding reads it or draws it onto the
     * views.
     */
    var question: QuestionUI? = null

    companion object {
        @JvmStatic
        fun bind(view: View): DateQuestionBinding = DateQuestionBinding(
            view,
            view.findViewById(R.id.questionContainer),
            view.findViewById(R.id.dateInputLayout),
            view.findViewById(R.id.dateText),
            view.findViewById(R.id.questionErrorText),
        )

        /**
         * Parent supplies the layout params even when attachToParent is false; when it is true,
         * the inflated view is also added to parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DateQuestionBinding =
            bind(inflater.inflate(R.layout.form_date_question, parent, attachToParent))
    }
}
