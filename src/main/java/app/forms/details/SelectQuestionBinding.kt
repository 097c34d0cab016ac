/*
 * Looks up a choice question row's views by id, either from a freshly inflated
 * form_select_question layout or from a given view; the selection text and error text become
 * fields for SingleSelectHolder and MultiSelectHolder.
 */
package app.forms.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.R

/**
 * View binding of layout form_select_question: the text of what is selected in a choice question
 * and its error text.
 */
class SelectQuestionBinding private constructor(
    val root: View,
    val container: View,
    val selectionText: TextView,
    val errorText: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): SelectQuestionBinding = SelectQuestionBinding(
            view,
            view.findViewById(R.id.questionContainer),
            view.findViewById(R.id.selectionText),
            view.findViewById(R.id.questionErrorText),
        )

        /**
         * Inflates first and then binds, so both factories give the same lookups.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SelectQuestionBinding =
            bind(inflater.inflate(R.layout.form_select_question, parent, attachToParent))
    }
}
