/*
 * apiCall's cause for a 2xx answer without a body; toString gives readable text.
 */
package app.api

/** The cause of an [ApiError] whose reason is not known. */
object UnknownApiError {
    override fun toString(): String = "Unknown API error"
}
