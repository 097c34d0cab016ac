/*
 * Implements the generic Mapper by checking the input's type and building a FeedItem from the id
 * and name of a School or an OrganizationItem.
 */
package model

import base.Mapper
import organization.OrganizationItem
import school.School

/**
 * Maps a source the combined feed can be narrowed to (a school, or an organization of the schools
 * menu) to its [FeedItem]; anything else maps to null.
 */
class FeedItemMapper : Mapper {
    /**
     * The result is typed Any?, so callers must cast it; null input gives null.
     */
    override fun map(value: Any?): Any? = when (value) {
        is School -> FeedItem(value.id, value.name)
        is OrganizationItem -> FeedItem(value.id, value.name)
        else -> null
    }
}
