/*
 * Routes a deep link. An optional target id is saved and made the current class in a separate
 * coroutine, and the class from pendingDeviceId is loaded. The link's type then picks the section
 * to show. Message and stream links also write their id into the saved-state bundle. Each of the
 * three handled types publishes a matching MessageFlagRemoveEvent through pendingMessage.
 */
package app.main.events

import androidx.lifecycle.viewModelScope
import rooms.ClassType
import deeplink.DeepLink
import kotlinx.coroutines.launch

suspend fun deepLinkRouteCoroutine(model: com.branelor.app.main.activity.MainActivityViewModel, deepLink: DeepLink) {
        val pendingThread = deepLink.targetId()
        if (pendingThread != null) {
            // Launched in viewModelScope and not awaited, so this function carries on without
            // waiting for the save to finish.
            model.viewModelScope.launch {
                threadDeleteCoroutine(model, pendingThread, pendingThread)
            }
        }

        model.classesRepository.loadClass(deepLink.pendingDeviceId())
        when (deepLink) {
            is MessageDeepLink -> {
                // savedState may be null; the id is then not stored, but the section and pending
                // message still change.
                model.savedState?.let { bundle ->
                    val messageId = deepLink.id
                    bundle.putString("chatThreadId", messageId)
                }
                model.classesRepository.setSection(ClassType.MESSAGES)
                val previousPreferencesList = MessageFlagRemoveEvent.MESSAGES
                model.pendingMessage.value = previousPreferencesList
            }
            is ClassworkDeepLink -> {
                model.classesRepository.setSection(ClassType.CLASSWORK)
                val updatedPreferences = MessageFlagRemoveEvent.CLASSWORK
                model.pendingMessage.value = updatedPreferences
            }
            is StreamDeepLink -> {
                model.savedState?.let { bundle ->
                    val postId = deepLink.id
                    bundle.putString("announcementId", postId)
                }
                model.classesRepository.setSection(ClassType.STREAMS)
                val updatedPreferences = MessageFlagRemoveEvent.STREAMS
                model.pendingMessage.value = updatedPreferences
            }
        }
    }
