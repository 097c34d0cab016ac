package com.branelor.rooms.classinfo.ui

/** One row of the class info's teachers list: a person's name, role line and picture. */
data class FileListData(
    val id: String = "",
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: String = "",
)
