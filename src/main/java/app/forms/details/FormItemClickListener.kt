/*
 * Updates the selected flags of a choice question's options on a tap and reports the picked ids to
 * the question adapter's callback.
 */
package app.forms.details

import android.view.View
import model.FormQuestionUiModel

/**
 * A click on an option of a choice question: [kind] 0 picks [item] alone (single choice), 1 toggles
 * it (multiple choice); the adapter's itemClick hears the option and the options now picked.
 */
class FormItemClickListener(val adapter: FormQuestionAdapter, val item: FormQuestionUiModel, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        @Suppress("UNCHECKED_CAST")
        val options = adapter.currentList as List<FormQuestionUiModel>
        // Flags are changed on the objects the list already holds, so no diff notices them and
        // only the full redraw below makes the rows show it. Example: with A picked, kind 1, a tap
        // on C reports ids [A, C].
        if (kind == 0) options.forEach { it.selected = it == item } else item.selected = !item.selected
        adapter.notifyDataSetChanged()
        adapter.itemClick(item.id, if (kind == 0) "single" else "multiple", null, options.filter { it.selected }.map { it.id }.toMutableList())
    }
}
