/*
 * Binds each FormObjectUI to a question row: date and time questions get a button that opens a
 * Material picker, and every other type gets a radio group built from its choices. Each pick or
 * check becomes a ResponseAnswer handed to viewModel.submitAnswer. Rows are redrawn only when
 * submitList supplies a new list.
 */
package com.branelor.forms.ui.details.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.branelor.forms.ui.details.FormObjectUI
import com.branelor.forms.ui.details.ResponseAnswer
import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneOffset

/**
 * The questions of a class form: a choice question shows its choices, a date or time question a
 * button that opens the date or time picker on [fragmentManager]. Each answer goes to [viewModel].
 */
class RoomsFormsDetailAdapter(
    val viewModel: RoomsFormsDetailsViewModel,
    private val fragmentManager: FragmentManager,
) : RecyclerView.Adapter<RoomsFormsDetailAdapter.ViewHolder>() {

    private var items: List<FormObjectUI> = emptyList()

    /**
     * The whole list is replaced and every row rebound with no diffing, so a new list with the
     * same items still redraws all of them.
     */
    fun submitList(list: List<FormObjectUI>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rooms_forms_question, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.question.text = item.title
        // Holders are recycled, so the error, the listener and the radio buttons left by the
        // previous item are cleared before this one is bound.
        holder.question.error = null
        val picked = item.type == DATE || item.type == TIME
        holder.choices.visibility = if (picked) View.GONE else View.VISIBLE
        holder.answerButton.visibility = if (picked) View.VISIBLE else View.GONE
        // The listener goes before the buttons are added, so restoring a saved choice as checked
        // does not submit that answer again.
        holder.choices.setOnCheckedChangeListener(null)
        holder.choices.removeAllViews()
        if (picked) {
            val chooseText = if (item.type == DATE) R.string.rooms_form_choose_date else R.string.rooms_form_choose_time
            // With an answer, the button shows its text; otherwise it shows the prompt for the
            // question type.
            holder.answerButton.text = item.answer?.answerText ?: holder.itemView.context.getString(chooseText)
            holder.answerButton.setOnClickListener { if (item.type == DATE) pickDate(item) else pickTime(item) }
            return
        }
        item.choices.forEach { (choiceId, text) ->
            holder.choices.addView(RadioButton(holder.itemView.context).apply {
                // RadioGroup tracks the checked button by view id, so each generated button needs
                // a unique one; the tag carries the choice id back to the listener.
                id = View.generateViewId()
                tag = choiceId
                this.text = text
                isChecked = item.answer?.elementChoiceId == choiceId
            })
        }
        holder.choices.setOnCheckedChangeListener { group, checkedId ->
            val choiceId = group.findViewById<View>(checkedId)?.tag as? String ?: return@setOnCheckedChangeListener
            viewModel.submitAnswer(ResponseAnswer(item.id, elementChoiceId = choiceId))
        }
    }

    /** The date picker, on the question's date or today; the picked day is the answer (yyyy-MM-dd). */
    private fun pickDate(item: FormObjectUI) {
        // An answer that is not an ISO date fails parsing and leaves the picker on today.
        val day = item.answer?.answerText?.let { runCatching { java.time.LocalDate.parse(it) }.getOrNull() }
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(day?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli() ?: MaterialDatePicker.todayInUtcMilliseconds())
            .build()
        picker.addOnPositiveButtonClickListener { millis ->
            val date = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
            viewModel.submitAnswer(ResponseAnswer(item.id, answerText = date.toString()))
        }
        picker.show(fragmentManager, PICKER_TAG)
    }

    /** The time picker, on the question's time or noon; the picked time is the answer (HH:mm). */
    private fun pickTime(item: FormObjectUI) {
        // LocalTime.parse takes HH:mm or HH:mm:ss; anything else falls back to noon.
        val time = item.answer?.answerText?.let { runCatching { LocalTime.parse(it) }.getOrNull() } ?: LocalTime.NOON
        val picker = MaterialTimePicker.Builder().setHour(time.hour).setMinute(time.minute).build()
        picker.addOnPositiveButtonClickListener {
            // LocalTime.toString gives HH:mm when seconds are zero, so hour 9 and minute 5 are
            // stored as 09:05.
            viewModel.submitAnswer(ResponseAnswer(item.id, answerText = LocalTime.of(picker.hour, picker.minute).toString()))
        }
        picker.show(fragmentManager, PICKER_TAG)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val question: TextView = view.findViewById(R.id.question)
        val choices: RadioGroup = view.findViewById(R.id.choices)
        val answerButton: Button = view.findViewById(R.id.answerButton)
    }

    companion object {
        const val DATE = "date"
        const val TIME = "time"
        const val PICKER_TAG = "rooms_form_picker"
    }
}
