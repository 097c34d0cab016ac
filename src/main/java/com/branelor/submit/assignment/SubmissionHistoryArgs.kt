/*
 * Builds the args from a SavedStateHandle and fails fast instead of falling back to defaults.
 */
package com.branelor.submit.assignment

import androidx.lifecycle.SavedStateHandle
import submission.history.SubmissionHistoryFragmentArgs

/**
 * Reads the submission history screen's arguments from a view model's saved state, under the keys
 * SubmissionHistoryFragmentArgs.fromBundle reads; both are required.
 */
fun SubmissionHistoryFragmentArgs.Companion.fromSavedStateHandle(
    savedStateHandle: SavedStateHandle,
): SubmissionHistoryFragmentArgs {
    // A missing or null value throws IllegalArgumentException with the message below; the same
    // holds for the due date.
    val submission = requireNotNull(savedStateHandle.get<SubmissionUI>("submission")) {
        "Required argument \"submission\" is missing or null"
    }
    val assignmentDueDate = requireNotNull(savedStateHandle.get<String>("assignmentDueDate")) {
        "Required argument \"assignmentDueDate\" is missing or null"
    }
    return SubmissionHistoryFragmentArgs(submission, assignmentDueDate)
}
