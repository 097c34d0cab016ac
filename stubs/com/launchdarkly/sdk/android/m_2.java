// Stand-in for the LaunchDarkly Android SDK's StreamingDataSourceBuilder under its machine-made name (the SDK is not served): a = background poll interval, b = initial reconnect delay, in milliseconds.
package com.launchdarkly.sdk.android;

public final class m_2 {

    /**
     * Both start at 0 rather than at the SDK builder's defaults of one hour and one second.
     */
    public int a;
    public int b;
}
