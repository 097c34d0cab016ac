package Q3

/** The thread screen's name for the attachments repository (uploads): one class. */
typealias AppSections = attachmentsdata.AttachmentsRepository
