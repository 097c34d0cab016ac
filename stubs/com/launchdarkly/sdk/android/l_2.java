// Stand-in for the LaunchDarkly Android SDK's HttpConfigurationBuilder under its machine-made name (the SDK is not served): a = connect timeout in milliseconds.
package com.launchdarkly.sdk.android;

public final class l_2 {

    /**
     * Starts at 0, not at the SDK builder's ten-second default.
     */
    public int a;
}
