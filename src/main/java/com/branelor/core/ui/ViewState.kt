package com.branelor.core.ui

/** What a list screen shows besides its items: whether it is loading, and a message (an error when [isError]). */
data class ViewState(
    val isLoading: Boolean,
    val message: Int,
    val isError: Boolean,
)
