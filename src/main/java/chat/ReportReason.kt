package chat

/** Why a message is reported; its name is the reason type sent with the report. */
enum class ReportReason { ILLEGAL, INAPPROPRIATE, BULLYING, OTHER }
