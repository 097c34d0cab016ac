package viewmodel

import flags.FlagManager
import requestmapping.RequestMapper
import requests.RequestHandler

/** The feature flags the view models read, with the client that serves them. */
class ViewModelRegistry(@JvmField val handler: RequestHandler, @JvmField val mapper: RequestMapper) : FlagManager {
    /** The longest chat message allowed; zero (no flag served) means no limit. */
    val chatMessageMaxLength: Int get() = 0

    /** Whether a behavior note can be answered from the notes list; on while no flag is served. */
    val isReplyEnabled: Boolean get() = true
}
