package app.forms.details

import androidx.recyclerview.widget.RecyclerView

/** The row of a date question. */
class DateQuestionHolder(val binding: DateQuestionBinding) : RecyclerView.ViewHolder(binding.root)
