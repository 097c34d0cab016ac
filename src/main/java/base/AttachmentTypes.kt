/*
 * Formats hour and minute as zero-padded two-digit fields, so formatTime(9, 5) gives "09:05";
 * Locale.US keeps the digits ASCII.
 */
package base

import java.util.Locale

/** A stateless module instance: the graph creates one wherever a binding needs it. */
class AttachmentTypes {
    companion object {
        /** A time of day as the forms show and store it: "HH:mm". */
        fun formatTime(hour: Int, minute: Int): String = String.format(Locale.US, "%02d:%02d", hour, minute)
    }
}
