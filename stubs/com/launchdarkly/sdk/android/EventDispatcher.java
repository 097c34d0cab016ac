// Stand-in for the event processor of LaunchDarkly's java-sdk-internal (DefaultEventProcessor; unnamed in the app): E = closed, z = inbox of bounded capacity, J = whether a full inbox has been reported, K = logger. There is no network here, so queued events are never sent.
package com.launchdarkly.sdk.android;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventDispatcher {

    public final AtomicBoolean E = new AtomicBoolean(false);
    /**
     * This class never takes from z, so offer returns false once it is full.
     */
    public final BlockingQueue<He.e_2> z;
    public boolean J;
    public final Gb.d_2 K;

    public EventDispatcher(int capacity, Gb.d_2 logger) {
        this.z = new ArrayBlockingQueue<>(Math.max(capacity, 1));
        this.K = logger;
    }
}
