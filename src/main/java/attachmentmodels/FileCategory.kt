/*
 * Enum that groups file extensions into categories.
 */
package attachmentmodels

/**
 * File categories by extension. AppMappers.fromExtension takes the first category, in this order,
 * that lists an extension; LINK and UNDEFINED list none.
 */
enum class FileCategory(val extensions: List<String>) {
    /**
     * Extensions are written lowercase and without a leading dot.
     */
    IMAGE(listOf("jpg", "jpeg", "png", "gif", "webp", "heic", "bmp")),
    DOCUMENT(listOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "csv", "rtf")),
    AUDIO(listOf("mp3", "wav", "m4a", "aac", "ogg")),
    LINK(emptyList()),
    UNDEFINED(emptyList()),
}
