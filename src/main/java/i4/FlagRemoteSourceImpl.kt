package i4

import j4.FlagsApi
import rc.CommonModule

/** The flags service remote source. */
class FlagRemoteSourceImpl(@JvmField val api: FlagsApi, @JvmField val errors: CommonModule) : FlagRemoteSource
