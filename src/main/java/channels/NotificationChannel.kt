package channels

import l9.NotificationChannelHelper
import m9.MessageQueueHelper

/** The local source of the selected ward: in-memory state plus stored preferences. */
class NotificationChannel(
    @JvmField val helper: NotificationChannelHelper,
    @JvmField val queueHelper: MessageQueueHelper
)
