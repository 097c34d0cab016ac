package l9

/** Keeps the state of the selected ward while the app runs. */
class NotificationChannelHelper
