/*
 * Holds the submission history list, found once by id in the root given to the constructor. There
 * is no companion, so callers construct it directly; viewModel is only held.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branelor.submit.R
import com.branelor.submit.assignment.SubmissionHistoryViewModel

/**
 * Binding of layout submission_history, written by hand in place of the data binding compiler's:
 * the list of a submission's changes.
 */
class SubmissionHistoryBinding(root: View) : HandWrittenBinding(root) {
    val rvSubmission: RecyclerView = root.findViewById(R.id.rvSubmission)

    var viewModel: SubmissionHistoryViewModel? = null
}
