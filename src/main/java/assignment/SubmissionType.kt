package assignment

/** How the student hands an assignment in: a first turn-in, or a new version after one. */
enum class SubmissionType {
    TurnIn,
    Resubmit,
}
