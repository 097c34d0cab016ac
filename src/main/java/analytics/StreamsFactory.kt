package analytics

import streamsconfig.StreamsConfig
import streamsconfig.StreamsDefaults

/** Builds the streams remote from its service and defaults. */
class StreamsFactory(@JvmField val config: StreamsConfig, @JvmField val defaults: StreamsDefaults)
