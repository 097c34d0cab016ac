package com.branelor.media.organization.ui

/** A school as the schools menu lists it: its [id] and [name]. */
data class SchoolUI(
    val id: Long,
    val name: String,
)
