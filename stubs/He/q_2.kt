// Stand-in for java-sdk-internal's Event.Identify under its machine-made name (LaunchDarkly's internal events library is not served): an identify event for a context at a time.
package He

import com.launchdarkly.sdk.android.EvaluationContext

class q_2(@JvmField val creationDate: Long, @JvmField val context: EvaluationContext)
