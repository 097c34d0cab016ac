package app.main.events

import android.os.Bundle
import com.branelor.app.R

/**
 * One queued navigation entry; type supplies the route id and sectionType the area it belongs to.
 */
data class MainSection(
    val id: String,
    val name: String,
    val appBundle: Bundle?,
    val type: MessageFlagRemoveEvent,
    val sectionType: SectionKind,
) {
    /** The navigation destination that opens this section. */
    val destinationId: Int
        get() = type.routeId

    companion object {
        /** The school's home section. */
        val HOME = MainSection("home", "Home", null, MessageFlagRemoveEvent.HOME, SectionKind.MEDIA)

        /** A class's message threads. */
        val MESSAGES =
            MainSection("messages", "Messages", null, MessageFlagRemoveEvent.MESSAGES, SectionKind.ROOMS)

        /** A class's classwork. */
        val CLASSWORK =
            MainSection("classwork", "Classwork", null, MessageFlagRemoveEvent.CLASSWORK, SectionKind.ROOMS)

        /** A class's stream of announcements. */
        val STREAMS =
            MainSection("streams", "Stream", null, MessageFlagRemoveEvent.STREAMS, SectionKind.ROOMS)
    }
}
