/*
 * Marker types for the report and flag sheets; the singleton objects carry no data, so screens
 * match them with is checks or equality.
 */
package app.chat.thread

import chat.ReportReason

/** The outcome of reporting a message: a [MessageIdAction] of the reported message, or [ReportFailure]. */
interface ReportEvent {
    /** The report could not be sent. */
    object ReportFailure : ReportEvent
}

/** The remove-flag sheet was closed with back, leaving the flag in place. */
object FlagDialogDismissed

/** The reasons the report screen's choices stand for. */
object ReportReasonType {
    /**
     * Each name aliases a ReportReason constant, so the two forms compare equal.
     */
    val REASON_TYPE_ILLEGAL = ReportReason.ILLEGAL
    val REASON_TYPE_INAPPROPRIATE = ReportReason.INAPPROPRIATE
    val REASON_TYPE_BULLYING = ReportReason.BULLYING
    val REASON_TYPE_OTHER = ReportReason.OTHER
}
