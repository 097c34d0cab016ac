// Stand-in for com.launchdarkly.sdk.LDUser.Builder under its machine-made name: the served builder.
package U1

@Suppress("DEPRECATION")
typealias b_2 = com.launchdarkly.sdk.LDUser.Builder
