package flags

import featureflags.FeatureFlags

/** The feature flags together with the client that serves them (viewmodel.ViewModelRegistry). */
interface FlagManager : FeatureFlags
