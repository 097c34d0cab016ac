// Stand-in for java-sdk-internal's DefaultEventProcessor.EventProcessorMessage under its machine-made name (LaunchDarkly's internal events library is not served): a message for the event processor's inbox.
package He

class e_2(@JvmField val type: g_2, @JvmField val event: q_2?, @JvmField val sync: Boolean)
