// Stand-in for the LaunchDarkly Android SDK's event processor component (unnamed in the app): y = the java-sdk-internal event processor it wraps.
package com.launchdarkly.sdk.android;

public final class EventProcessor {

    public final EventDispatcher y;

    public EventProcessor(int capacity, Gb.d_2 logger) {
        this.y = new EventDispatcher(capacity, logger);
    }
}
