package clock

/** Id 64 of the singleton graph: the feature flags repository. */
typealias ClockSource = f4.FeatureFlagsRepository
