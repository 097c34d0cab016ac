/*
 * The results of a hand-in, together with the state enum that the status line shows for the
 * submission.
 */
package submission.history

/** How the submit screen's hand-in ended: stored ([MessageSent]) or refused ([MessageFailed]). */
sealed class MessageState

object MessageSent : MessageState()

object MessageFailed : MessageState()

/** The submission's state as the submit screen's status line names it. */
enum class SubmissionState { Draft, Submitted, Graded }
