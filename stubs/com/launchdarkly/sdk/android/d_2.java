// Stand-in for the LaunchDarkly Android SDK's AndroidPlatformState under its machine-made name (the SDK is not served): the application the SDK runs in, with its task executor and logger.
package com.launchdarkly.sdk.android;

import android.content.Context;

public final class d_2 {

    public final Context application;
    public final f_2 taskExecutor;
    public final Gb.d_2 logger;

    public d_2(Context application, f_2 taskExecutor, Gb.d_2 logger) {
        this.application = application;
        this.taskExecutor = taskExecutor;
        this.logger = logger;
    }
}
