/*
 * Two singleton outcomes of the voice-message check, matched by type in a when.
 */
package base

/** Whether a recorded voice message can be sent: it passed the check (a file with sound in it) or not. */
sealed class AudioState {
    object AudioCheckPassedState : AudioState()
    object AudioCheckFailedState : AudioState()
}
