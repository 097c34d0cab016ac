/*
 * Fetches the change history of the current submission and flattens each entry into a
 * SubmissionHistoryUI with a details object and a display timestamp. It then publishes the whole
 * list through _submissionHistory. When the use case reports an error, the function returns early
 * and the previously published list stays unchanged.
 */
package submission.history

import resource.ResourceSuccess
import K9.SubmissionDetailsUI
import K9.SubmissionHistoryUI
import L9.SubmissionHistoryResponse
import app.mappers.AppMappers
import com.branelor.submit.assignment.SubmissionHistoryViewModel
import kc.isError
import m5.formatDate
import m5.formatTime

internal suspend fun SubmissionHistoryViewModel.loadSubmissionHistory() {
    // The request is keyed only by the id of the submission held in submissionRequest.
    val result = getSubmissionHistoryUseCase(submissionRequest.submission.id)
    // No empty list is published on error, so observers keep showing whatever they had before.
    if (result.isError()) return

    // The cast assumes that any result which is not an error is a ResourceSuccess carrying the
    // response.
    val newHistoryItems =
        (result as ResourceSuccess<SubmissionHistoryResponse>).value.history.map { historyItem ->
            val attachments = AppMappers.mapAttachments(
                historyItem.newValue.attachments
            )

            val detailsUI = SubmissionDetailsUI(
                historyItem.newValue.actionType,
                attachments,
                historyItem.newValue.content,
                historyItem.newValue.grade,
                historyItem.newValue.gradeUrl,
                historyItem.newValue.status
            )

            // createdAt is rendered as the formatted date, then " at ", then the formatted time,
            // and the row shows this string as is.
            return@map SubmissionHistoryUI(
                historyItem.id,
                historyItem.category,
                detailsUI,
                "${historyItem.createdAt.formatDate(true)} at ${historyItem.createdAt.formatTime()}"
            )
        }

    // Assigning the value replaces the whole list rather than merging it with the old one.
    _submissionHistory.value = newHistoryItems
}
