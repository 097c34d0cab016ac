// Stand-in for the LaunchDarkly Android SDK's init callback under its machine-made name (the SDK is not served): completes the init future with the primary client once every client has started, or fails it on the first error.
package com.launchdarkly.sdk.android;

import java.util.concurrent.atomic.AtomicInteger;

public final class y_2 {

    private final AtomicInteger remaining;
    private final x_2 future;
    private final LDClient primaryClient;

    public y_2(AtomicInteger remaining, x_2 future, LDClient primaryClient) {
        this.remaining = remaining;
        this.future = future;
        this.primaryClient = primaryClient;
    }

    public void onSuccess() {
        if (remaining.decrementAndGet() == 0) {
            future.set(primaryClient);
        }
    }

    public void onError(Throwable error) {
        future.c(error);
    }
}
