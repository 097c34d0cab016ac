package info

/** The thread details screen's name for the paged list's actions: [chatui.ListingAction] (one class). */
typealias PagingActions = chatui.ListingAction
