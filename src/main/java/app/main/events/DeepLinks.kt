package app.main.events

import deeplink.DeepLink

/** A link to a message thread ([id]) of a class. */
class MessageDeepLink(classId: String, @JvmField val id: String) : DeepLink(classId, id)

/** A link to a class's classwork. */
class ClassworkDeepLink(classId: String) : DeepLink(classId, null)

/** A link to a post ([id]) in a class's stream. */
class StreamDeepLink(classId: String, @JvmField val id: String) : DeepLink(classId, null)
