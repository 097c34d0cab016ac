package attachmentsdata

/**
 * The attachments repository under the name the assignment and thread screens import: the one
 * the activity graph provides (binding 7), uploading over the attachments API.
 */
typealias AttachmentsRepository = repository.AttachmentRepository
