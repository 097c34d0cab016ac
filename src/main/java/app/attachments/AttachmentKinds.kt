package app.attachments

import attachments.DocumentAttachment

/** A link the user inserts in the attachments sheet (the sheets' callbacks name it so). */
typealias LinkAttachment = Link

/** A document picked from the system's file picker, read from its uri. */
typealias UriAttachment = DocumentAttachment
