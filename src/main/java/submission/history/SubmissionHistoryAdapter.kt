/*
 * Binds each SubmissionHistoryUI entry to a SubmissionHistoryViewHolder and hands the same view
 * model to every bind call, so rows can read submission-level state such as the due date. Rows are
 * created from the item binding, and list changes are diffed through DIFF_CALLBACK.
 */
package submission.history

import app.media.menu.NotificationDiffCallback
import T1.AssignmentAdapter
import viewholder.BaseViewHolder
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.branelor.submit.assignment.SubmissionHistoryViewModel
import I9.SubmissionHistoryItemBinding
import K9.SubmissionHistoryUI

class SubmissionHistoryAdapter(
    val viewModel: SubmissionHistoryViewModel
) : AssignmentAdapter<SubmissionHistoryUI, BaseViewHolder>(DIFF_CALLBACK) {

    /**
     * The cast relies on onCreateViewHolder, which ignores viewType and only ever returns
     * SubmissionHistoryViewHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as SubmissionHistoryViewHolder).bind(
            getItem(position) as SubmissionHistoryUI,
            viewModel
        )
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view to the list itself.
        val binding = SubmissionHistoryItemBinding.inflate(inflater, parent, false)
        return SubmissionHistoryViewHolder(binding)
    }

    companion object {
        /**
         * Lives in the companion object, so every adapter instance shares this one callback.
         */
        val DIFF_CALLBACK = NotificationDiffCallback<SubmissionHistoryUI>(15)
    }
}
