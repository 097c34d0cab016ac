/*
 * A folder entry with its child folders and files; the constructor's folderId is written to the
 * base Document's id.
 */
package com.branelor.materials.documents.ui.models

/** A folder of documents with the folders and files inside it; the root folder's id is -1. */
class DocumentFolder(
    folderId: Long? = -1L,
    private val folderName: String? = null,
    val folders: ArrayList<Document> = ArrayList(),
    val files: ArrayList<Document> = ArrayList(),
    val size: Long = 0L,
    val url: String? = null,
) : Document() {

    var rootDirectory: Boolean = false

    init {
        // folderId and getId then read the same stored value.
        id = folderId
    }

    fun getFolderName(): String? = folderName

    /** The folder's id; the root folder's is -1. */
    val folderId: Long? get() = id
}
