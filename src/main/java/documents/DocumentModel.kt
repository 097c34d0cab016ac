package documents

/** A document (folder or file) as the documents API lists it. */
data class DocumentModel(
    val id: Long,
    val name: String,
    val isFolder: Boolean = false,
    val size: Long = 0L,
    val url: String = "",
    val fileName: String = "",
    val displayName: String = "",
    val extension: String = "",
)
