// Stand-in for the LaunchDarkly Android SDK's AndroidTaskExecutor under its machine-made name (the SDK is not served). This stand-in runs nothing in the background, so it only keeps its logger.
package com.launchdarkly.sdk.android;

public final class f_2 {

    public final Gb.d_2 logger;

    public f_2(Gb.d_2 logger) {
        this.logger = logger;
    }
}
