// Stand-in for the LaunchDarkly Android SDK's ConnectivityManager (the SDK is not served; this class has no name in the app): there is no network here, so starting up means the client answers from the flags already in its environment's store, and the start is reported at once.
package com.launchdarkly.sdk.android;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConnectivityManager {

    private final AtomicBoolean started = new AtomicBoolean(false);

    /** startUp: false when already started; otherwise starts and reports success to the listener. */
    public boolean d(y_2 onStarted) {
        if (started.getAndSet(true)) {
            return false;
        }
        onStarted.onSuccess();
        return true;
    }
}
