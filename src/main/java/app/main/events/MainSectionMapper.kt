/*
 * Converts the current-section flow's value into a navigation entry for the main screen.
 */
package app.main.events

import app.mappers.AppMappers
import base.Mapper
import model.DiningStateUpdate

/**
 * Maps the selected media section (a [DiningStateUpdate], as the current section flow gives it) to
 * the [MainSection] that opens it; anything else, such as no selection, maps to null.
 */
class MainSectionMapper : Mapper {
    /**
     * Passes itself as the mapper the conversion runs with.
     */
    override fun map(value: Any?): Any? =
        (value as? DiningStateUpdate)?.let { AppMappers.toSectionNavRoute(this, it) }
}
