/*
 * A file entry whose names, address and extension are fixed at construction; size defaults to 0
 * and the download address to null until set.
 */
package com.branelor.materials.documents.ui.models

/** A file in a documents list; url holds the file's name taken from its address. */
class DocumentFile(
    val fileName: String,
    val displayName: String,
    val name: String,
    val url: String,
    val fileExtension: String,
) : Document() {

    var fileSize: Long = 0L

    var downloadUrl: String? = null
}
