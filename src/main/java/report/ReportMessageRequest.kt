package report

/** The report being written: the reported message's [id] and the chosen [reasonType]. */
data class ReportMessageRequest(var id: String, var reasonType: String) {
    /** [id], under the name the report's sender reads. */
    val messageId: String
        get() = id
}
