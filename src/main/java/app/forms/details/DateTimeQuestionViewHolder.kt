/*
 * Binds one date-time question row and shows its error state. Each bind builds a new time picker
 * and wires two TimePickerClickListener instances to it: kind 0 runs when the picker's positive
 * button is pressed, and kind 1 runs when the time field is tapped. The row is flagged as an error
 * when the host's selected items hold a MainViewState for this question at this position. The kind
 * 0 listener later clears that flag once a time is picked.
 */
package app.forms.details

import android.graphics.Color
import androidx.core.view.isVisible
import com.branelor.media.formsv2.R
import com.google.android.material.timepicker.MaterialTimePicker
import databinding.FormDateTimeQuestionBinding
import extensions.drawable
import extensions.isNotNullOrEmpty
import models.DateTimeQuestion

class DateTimeQuestionViewHolder(
    val viewModel: IndividualFormAdapter,
    val binding: FormDateTimeQuestionBinding,
) : BaseQuestionViewHolder(viewModel, binding) {

    /**
     * Runs once per holder, not on every bind. Color.parseColor throws IllegalArgumentException if
     * the stored color string cannot be parsed.
     */
    init {
        with(binding) {
            if (viewModel.color.isNotNullOrEmpty()) {
                questionLabel.setTextColor(Color.parseColor(viewModel.color))
            }
        }
    }

    fun bindQuestion(dateTimeQuestion: DateTimeQuestion) {
        clear()
        with(binding) {
            question = dateTimeQuestion

            // A fresh picker is built on each bind, so a recycled holder never reuses a picker
            // wired to an earlier question.
            val materialTimePicker = MaterialTimePicker.Builder()
                .setTitleText(binding.root.context.getString(com.branelor.app.R.string.form_v2_pick_time))
                .build()

            materialTimePicker.addOnPositiveButtonClickListener(
                TimePickerClickListener(materialTimePicker,
                    this@DateTimeQuestionViewHolder, 0)
            )

            binding.timeInput.setOnClickListener(
                TimePickerClickListener(materialTimePicker,
                    this@DateTimeQuestionViewHolder, 1)
            )

            //error color handling
            val selectedItems = viewModel.host.selectedItems.value
            // If the selected-items value is null, neither branch runs, so the error view and
            // background keep whatever state they had before.
            if (selectedItems != null) {
                // The match depends on MainViewState equality for the pair of this question and
                // its current adapter position.
                if (selectedItems.contains(
                        MainViewState(
                            dateTimeQuestion,
                            position()
                        )
                    )
                ) {

                    // The required message is shown only while the field is empty. The error view
                    // and highlighted background are shown for any selected row.
                    if (binding.timeInput.text.isNullOrEmpty()) {
                        // A null or empty color leaves the label and box stroke in their default
                        // colors.
                        if (viewModel.color.isNotNullOrEmpty()) {
                            binding.questionLabel.setTextColor(Color.parseColor(viewModel.color))
                            binding.inputLayout.setBoxStrokeColor(Color.parseColor(viewModel.color))
                        }
                        binding.inputLayout.error = binding.root.context.getString(R.string.required)
                    }

                    binding.errorView.isVisible = true
                    binding.questionContainer.background = binding.root.context.drawable(R.drawable.background_bg)
                } else {
                    binding.errorView.isVisible = false
                    binding.questionContainer.background = null
                }
            }
        }
    }
}
