/*
 * Saves channelName to the class preferences store, then sets threadName as the current class.
 */
package app.main.events

suspend fun threadDeleteCoroutine(viewModel: com.branelor.app.main.activity.MainActivityViewModel, channelName: String, threadName: String) {
    viewModel.classPreferences.store.save(channelName)
    viewModel.classesRepository.setCurrentClass(threadName)
}
