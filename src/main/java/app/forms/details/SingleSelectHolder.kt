package app.forms.details

import androidx.recyclerview.widget.RecyclerView

/** The row of a question that takes one option. */
class SingleSelectHolder(val binding: SelectQuestionBinding) : RecyclerView.ViewHolder(binding.root)
