package app.chat.thread

// No-op callback
internal val UnitAction: () -> Unit = {}
