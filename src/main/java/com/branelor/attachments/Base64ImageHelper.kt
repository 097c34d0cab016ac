/*
 * Holds one static check that parses a link and accepts it only by its scheme, its host, and a
 * path or query that names an item.
 */
package com.branelor.attachments

import java.net.URI

/** Checks on links the attachments sheets take. */
object Base64ImageHelper {

    /**
     * Whether [url] is a link to a shared Google Drive or Docs file or folder: an http(s) address on
     * drive.google.com or docs.google.com that names the item (a "/d/<id>" or "/folders/<id>" path,
     * or an "id=" query).
     */
    @JvmStatic
    fun isUrlValidGoogleDrivePublicLink(url: String): Boolean {
        val uri = try { URI(url.trim()) } catch (e: Exception) { return false }
        if (uri.scheme?.lowercase() !in setOf("http", "https")) return false
        if (uri.host?.lowercase() !in setOf("drive.google.com", "docs.google.com")) return false
        val path = uri.path.orEmpty()
        return Regex("/(d|folders)/[\\w-]+").containsMatchIn(path) || uri.query.orEmpty().contains(Regex("(^|&)id=[\\w-]+"))
    }
}
