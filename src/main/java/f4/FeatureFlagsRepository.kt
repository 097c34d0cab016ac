package f4

import g4.FlagLocalSource
import i4.FlagRemoteSource

/** Feature flags: fetched from the remote source, kept by the local source. */
class FeatureFlagsRepository(@JvmField val remote: FlagRemoteSource, @JvmField val local: FlagLocalSource)
