/*
 * Holds the behavior screens' state types: the status enum, the row model, the whole screen state
 * and the actions a screen sends.
 */
package behaviorui

/** Whether the behavior screen's data is loading, loaded or failed. */
enum class ScreenStatus {
    /**
     * The default status of BehaviorUiState, so a fresh state reads as loading before any result
     * arrives.
     */
    LOADING,
    LOADED,
    ERROR,
}

/** One row of the behavior screens (a reward, a note or an overview entry); one may be selected. */
data class BehaviorItemUI(
    val id: String = "",
    val title: String = "",
    val points: Int = 0,
    val isSelected: Boolean = false,
)

/** The behavior screens' state: the status and the rows shown. */
data class BehaviorUiState(
    val status: ScreenStatus = ScreenStatus.LOADING,
    val items: List<BehaviorItemUI> = emptyList(),
)

/** What the behavior screens ask of their view model. */
sealed class BehaviorAction

/** [item] was tapped: it takes its selection flag, every other row is cleared. */
data class SelectItemAction(val item: BehaviorItemUI) : BehaviorAction()

/** [text] is sent as a message about [item]. */
data class SendItemAction(val item: BehaviorItemUI, val text: String) : BehaviorAction()
