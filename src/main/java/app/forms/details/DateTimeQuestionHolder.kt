package app.forms.details

import androidx.recyclerview.widget.RecyclerView

/** The row of a date-and-time question (its date part). */
class DateTimeQuestionHolder(val binding: DateQuestionBinding) : RecyclerView.ViewHolder(binding.root)
