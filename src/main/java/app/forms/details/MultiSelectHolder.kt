/*
 * Holds a multiple-choice row's views and the options picked; the LinkedHashSet keeps pick order
 * and ignores a repeated pick.
 */
package app.forms.details

import androidx.recyclerview.widget.RecyclerView
import model.FormQuestionUiModel

/** The row of a question that takes several options; [selectedItems] are the options chosen. */
class MultiSelectHolder(val binding: SelectQuestionBinding) : RecyclerView.ViewHolder(binding.root) {
    val selectedItems: MutableSet<FormQuestionUiModel> = LinkedHashSet()
}
