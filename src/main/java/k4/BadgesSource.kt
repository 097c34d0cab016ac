package k4

/** Where the unread badge counts come from. */
interface BadgesSource
