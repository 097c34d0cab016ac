package k4

import badges.BadgesApi

/** Where the unread badge counts come from. */
interface BadgesSource : BadgesApi
