/*
 * A suspend function object that forwards settings messages to SettingsEventHandler.MESSAGE and
 * ignores every other event.
 */
package settings

import com.branelor.media.settings.ui.SettingsMessage
import kotlin.coroutines.Continuation

/**
 * Collector of the settings screen's other events ([id] picks the handler; 2 is the settings
 * screen's): a [SettingsMessage] is shown as the message events are.
 */
class SettingsEventCollector(
    @Suppress("unused") private val id: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        // Other event types are dropped silently, and id is never consulted.
        if (event is SettingsMessage) SettingsEventHandler.MESSAGE(event)
    }
}
