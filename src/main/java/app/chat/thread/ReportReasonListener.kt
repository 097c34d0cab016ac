/*
 * Maps the checked radio button to a report reason type and passes it to onReasonSelected.
 */
package app.chat.thread

import android.widget.RadioGroup
import com.branelor.chat.R
import com.branelor.chat.ui.ReportMessageFragment

class ReportReasonListener(val fragment: ReportMessageFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) = with(fragment) {
        // Reads the group's current selection rather than checkedId. Any other id, including -1
        // when nothing is checked, becomes REASON_TYPE_OTHER.
        when (group.checkedRadioButtonId) {
            R.id.report_message_reason_violence -> onReasonSelected(ReportReasonType.REASON_TYPE_ILLEGAL)
            R.id.report_message_reason_inappropriate_content -> onReasonSelected(
                ReportReasonType.REASON_TYPE_INAPPROPRIATE
            )
            R.id.report_message_reason_bullying -> onReasonSelected(ReportReasonType.REASON_TYPE_BULLYING)
            else -> onReasonSelected(ReportReasonType.REASON_TYPE_OTHER)
        }
    }
}
