/*
 * The four states the assignment submit screen can be in.
 */
package assignment

/**
 * How the student hands an assignment in (a first turn-in, or a new version after one), and the
 * states the submit screen shows instead of a hand-in: past its due date, or already reviewed.
 */
enum class SubmissionType {
    TurnIn,
    Resubmit,
    Overdue,
    Reviewed,
}
