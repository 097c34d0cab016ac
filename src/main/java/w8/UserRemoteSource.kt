package w8

import Qf.G
import x8.UserApi

/** Reads users from the users service. */
class UserRemoteSource(@JvmField val api: UserApi, @JvmField val mapper: G)
