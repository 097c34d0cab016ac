package com.branelor.materials.documents.ui.models

/** What the options sheet of a document shows and acts on. */
data class DocumentOptions(
    val id: Long?,
    val fileName: String = "",
    val itemSize: Long = 0L,
    val fileExtension: String = "",
    val isFolder: Boolean = false,
    val fileUrl: String = "",
    val downloadFileUrl: String? = null,
)
