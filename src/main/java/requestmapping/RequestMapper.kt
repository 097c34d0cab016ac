package requestmapping

import com.launchdarkly.sdk.android.A_2

/** Reads feature flag values from the flags client. */
class RequestMapper(@JvmField val client: A_2)
