/*
 * Plain enum of the three requests the play toggle can make.
 */
package app.chat.thread

/** What a voice message's play toggle asks for: nothing yet, pause the playing one, or play. */
enum class AudioPlaybackState {
    INITIAL_AUDIO,
    PAUSE_AUDIO,
    PLAY_AUDIO,
}
