package app.chat.threadinfo

/** What the user does on the thread details screen; ThreadInfoViewModel.handleAction takes each. */
interface ThreadInfoEvent {
    /** The screen opened for the thread [threadId]. */
    data class ScreenLoaded(val threadId: String) : ThreadInfoEvent

    /** The toolbar's back button. */
    object BackBtnClick : ThreadInfoEvent

    /** The export button. */
    object ExportBtnClicked : ThreadInfoEvent

    /** The translate switch turned on or off. */
    data class TranslationCheckedEvent(val isChecked: Boolean) : ThreadInfoEvent
}
