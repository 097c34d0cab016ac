package featureflags

/** The feature flags that screens are switched by, as the view models hold them. */
interface FeatureFlags
