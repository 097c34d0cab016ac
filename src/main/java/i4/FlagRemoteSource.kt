package i4

/** Fetches feature flags from the flags service. */
interface FlagRemoteSource
