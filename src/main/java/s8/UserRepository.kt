package s8

import t8.UserLocalSource
import w8.UserRemoteSource

/** The user repository: the stored user and the users service. */
class UserRepository(@JvmField val local: UserLocalSource, @JvmField val remote: UserRemoteSource)
