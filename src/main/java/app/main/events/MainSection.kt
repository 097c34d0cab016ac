package app.main.events

import android.os.Bundle

/**
 * One queued navigation entry; type supplies the route id and sectionType the area it belongs to.
 */
data class MainSection(
    val id: String,
    val name: String,
    val appBundle: Bundle?,
    val type: MessageFlagRemoveEvent,
    val sectionType: SectionKind,
)
