/*
 * The two singleton outcomes of marking the assignment as turned in.
 */
package submission.history

/** How marking the assignment as turned in ended, as the assignment screen tells it. */
sealed class ScreenEvent

object SuccessEvent : ScreenEvent()

object FailureEvent : ScreenEvent()
