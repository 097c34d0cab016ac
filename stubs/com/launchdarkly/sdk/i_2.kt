// Stand-in for com.launchdarkly.sdk.LDUser built from its Builder (the protected LDUser(Builder) constructor) under its machine-made name: a served LDUser.
package com.launchdarkly.sdk

@Suppress("DEPRECATION")
class i_2(builder: LDUser.Builder) : LDUser(builder)
