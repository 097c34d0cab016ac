package com.branelor.submit.assignment

/** The submit screen's hand-in: whether it is under way, and whether the last one was stored. */
data class UploadState(val inProgress: Boolean = false, val isCompleted: Boolean = false)
