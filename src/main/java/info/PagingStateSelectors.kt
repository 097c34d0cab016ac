package info

/** The thread details screen's name for [chatui.StateSelector] (one object). */
typealias PagingStateSelectors = chatui.StateSelector
