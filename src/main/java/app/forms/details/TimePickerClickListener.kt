/*
 * Handles clicks for a date-time question row's time picker. The holder builds two instances per
 * bind around the same picker. The opening instance shows the picker from the hosting activity's
 * fragment manager. The storing instance runs on the positive button: it formats the chosen hour
 * and minute, clears the error state the holder set, and writes the time into both the visible
 * field and the bound DateTimeQuestion.
 */
package app.forms.details

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.timepicker.MaterialTimePicker
import dagger.hilt.android.internal.managers.ViewComponentManager
import models.DateTimeQuestion
import base.AttachmentTypes

// Kind 0 stores the picked time, any other kind opens the picker.
class TimePickerClickListener(val materialTimePicker: MaterialTimePicker,
                              val dateTimeQuestionViewHolder: DateTimeQuestionViewHolder,
                              val kind: Int):
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val time = AttachmentTypes.formatTime(
                    materialTimePicker.hour,
                    materialTimePicker.minute
                )
                // Only a visible error view is hidden. Its background is cleared along with it,
                // undoing the highlight set in bindQuestion.
                if (dateTimeQuestionViewHolder.binding.errorView.visibility == View.VISIBLE) {
                    dateTimeQuestionViewHolder.binding.errorView.visibility = View.GONE
                    dateTimeQuestionViewHolder.binding.questionContainer.background = null
                }
                // Clears the required message even when the error view was not visible.
                dateTimeQuestionViewHolder.binding.inputLayout.error = null
                // The text is also written onto the bound question next, so the picked time stays
                // on the model rather than only in the view.
                dateTimeQuestionViewHolder.binding.timeInput.text = time
                (dateTimeQuestionViewHolder.binding.question as DateTimeQuestion).time = time
            }

            else -> {
                // Assumes the view's context is a Hilt fragment context wrapper whose base context
                // is a FragmentActivity. Any other context type throws ClassCastException.
                val context = dateTimeQuestionViewHolder.binding.root.context as ViewComponentManager.FragmentContextWrapper
                val activity = context.baseContext as FragmentActivity
                // Shown with a null tag, so no tag is set on this dialog fragment.
                materialTimePicker.show(activity.supportFragmentManager, null)
            }
        }
    }
}
