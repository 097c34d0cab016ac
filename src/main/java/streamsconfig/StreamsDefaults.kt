package streamsconfig

/** Default settings of the streams feed. */
class StreamsDefaults
