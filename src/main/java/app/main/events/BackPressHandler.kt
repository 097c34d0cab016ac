package app.main.events

import com.branelor.app.main.activity.MainActivity

/**
 * Branch 0 opens the languages action; any other value pops the back stack.
 */
internal class BackPressHandler(
    private val activity: MainActivity,
    private val branch: Int
) {
    operator fun invoke() {
        when (branch) {
            0 -> activity.mainViewModel.handleAction(MainViewAction.MoreLanguagesClickedEvent)
            else -> {
                // Send the task to the background when there is nothing to pop
                val popped = activity.navController.popBackStack()
                // popBackStack() returns false with nothing to pop, so the task goes to the
                // background instead of finishing.
                if (!popped) {
                    activity.moveTaskToBack(true)
                }
            }
        }
    }
}
