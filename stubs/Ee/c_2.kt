// Stand-in for com.launchdarkly.logging.LDLogLevel under its machine-made name: the served enum.
package Ee

typealias c_2 = com.launchdarkly.logging.LDLogLevel
