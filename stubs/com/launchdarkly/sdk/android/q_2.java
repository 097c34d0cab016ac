// Stand-in for the LaunchDarkly Android SDK's DataSourceUpdateSink under its machine-made name (the SDK is not served); used only as a type.
package com.launchdarkly.sdk.android;

public interface q_2 {
}
