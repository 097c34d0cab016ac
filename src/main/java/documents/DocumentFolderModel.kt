package documents

/** A folder as the documents API returns it, with its sub-folders and files. */
data class DocumentFolderModel(
    val id: Long?,
    val name: String,
    val folders: List<DocumentModel> = emptyList(),
    val files: List<DocumentModel> = emptyList(),
)
