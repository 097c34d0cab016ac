/*
 * Classifies attachments into a fixed set of kinds, each holding a table of extension and MIME
 * pairs. fromMimeType maps a MIME string to a kind, first by exact table lookup and then by
 * prefix, matches tests a file extension against one kind's table, and fallbackMimeTypes gives a
 * generic type to a kind whose table is empty.
 */
package media

/**
 * The kinds of attachment the app tells apart, each with the file extensions and MIME types it
 * accepts. The order matters: the chat adapter picks its row layout by ordinal (IMAGE is 2, AUDIO
 * is 3).
 */
enum class AttachmentType(val mimeTypes: List<MimeTypeEntry>) {
    /**
     * FILE is also what fromMimeType returns for any non-empty type that no kind lists.
     */
    FILE(
        listOf(
            MimeTypeEntry("pdf", "application/pdf"),
            MimeTypeEntry("doc", "application/msword"),
            MimeTypeEntry("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
            MimeTypeEntry("xls", "application/vnd.ms-excel"),
            MimeTypeEntry("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
            MimeTypeEntry("ppt", "application/vnd.ms-powerpoint"),
            MimeTypeEntry("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
            MimeTypeEntry("txt", "text/plain"),
            MimeTypeEntry("csv", "text/csv"),
        )
    ),
    /**
     * fromMimeType reaches LINK only through this exact text/uri-list entry; no prefix rule leads
     * to it.
     */
    LINK(listOf(MimeTypeEntry("url", "text/uri-list"))),
    /**
     * jpg and jpeg share image/jpeg, so a MIME lookup can't tell them apart; matches accepts
     * either extension.
     */
    IMAGE(
        listOf(
            MimeTypeEntry("jpg", "image/jpeg"),
            MimeTypeEntry("jpeg", "image/jpeg"),
            MimeTypeEntry("png", "image/png"),
            MimeTypeEntry("gif", "image/gif"),
            MimeTypeEntry("webp", "image/webp"),
            MimeTypeEntry("heic", "image/heic"),
        )
    ),
    AUDIO(
        listOf(
            MimeTypeEntry("mp3", "audio/mpeg"),
            MimeTypeEntry("wav", "audio/wav"),
            MimeTypeEntry("m4a", "audio/mp4"),
            MimeTypeEntry("aac", "audio/aac"),
            MimeTypeEntry("ogg", "audio/ogg"),
        )
    ),
    /**
     * UNDEFINED lists nothing, so matches is always false for it, and its fallbackMimeTypes is the
     * single application/octet-stream entry.
     */
    UNDEFINED(emptyList());

    /** What an attachment of this kind is sent as when its own type is unknown. */
    val fallbackMimeTypes: List<MimeTypeEntry>
        get() = mimeTypes.ifEmpty { listOf(MimeTypeEntry("", "application/octet-stream")) }

    /** True when [extension] is one this kind lists, ignoring case; null never matches. */
    fun matches(extension: String?): Boolean =
        extension != null && mimeTypes.any { it.extension.equals(extension, ignoreCase = true) }

    /**
     * An extension without a dot, paired with its MIME type; equality compares both fields.
     */
    data class MimeTypeEntry(val extension: String, val mimeType: String)

    companion object {
        /**
         * The kind whose MIME types include [mimeType]; otherwise the kind named by the type's
         * prefix (image/, audio/), and FILE for any other non-empty type. Null or empty gives
         * UNDEFINED.
         */
        @JvmStatic
        fun fromMimeType(mimeType: String?): AttachmentType {
            // Null and empty return here, so they never reach the FILE default below.
            if (mimeType.isNullOrEmpty()) return UNDEFINED
            // Lowercased because the tables hold lowercase types: "IMAGE/PNG" still finds IMAGE.
            val type = mimeType.lowercase()
            // Kinds are searched in declaration order and the first one listing the type wins;
            // "audio/mp4" finds AUDIO through its m4a entry.
            entries.firstOrNull { kind -> kind.mimeTypes.any { it.mimeType == type } }?.let { return it }
            // Reached only for types in no table: "image/bmp" gives IMAGE, "audio/flac" AUDIO, and
            // "video/mp4" FILE.
            return when {
                type.startsWith("image/") -> IMAGE
                type.startsWith("audio/") -> AUDIO
                else -> FILE
            }
        }

        /**
         * Delegates unchanged to fromMimeType, so both names always agree.
         */
        @JvmStatic
        fun findFileType(mimeType: String?): AttachmentType = fromMimeType(mimeType)
    }
}
