// Stand-in for the LaunchDarkly Android SDK's EventProcessorBuilder under its machine-made name (the SDK is not served): a = event capacity, b = diagnostic recording interval, c = flush interval, in milliseconds.
package com.launchdarkly.sdk.android;

public final class k_2 {

    /**
     * All three start at 0, not at the SDK builder's defaults such as a capacity of 100.
     */
    public int a;
    public int b;
    public int c;
}
