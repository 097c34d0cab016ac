/*
 * Extension functions that give four properties of the submit assignment view model get-prefixed
 * names. Each one only returns the property, so callers read the same object the view model holds.
 */
package submission.history

import com.branelor.submit.assignment.SubmitAssignmentViewModel

// The submit screen's parts read these view model properties through their getters' names.

fun SubmitAssignmentViewModel.getMutableSnackbarEvents() = mutableSnackbarEvents

fun SubmitAssignmentViewModel.getAssignmentUi() = assignmentUi

fun SubmitAssignmentViewModel.getAttachments() = attachments

fun SubmitAssignmentViewModel.getCurrentUser() = currentUser
