// Stand-in for the LaunchDarkly Android SDK's StandardEndpoints under its machine-made name (the SDK is not served): the default streaming (a), polling (b) and events (c) base URIs.
package com.launchdarkly.sdk.android;

import java.net.URI;

public final class I_2 {

    public static final URI a = URI.create("https://clientstream.launchdarkly.com");
    public static final URI b = URI.create("https://clientsdk.launchdarkly.com");
    public static final URI c = URI.create("https://mobile.launchdarkly.com");

    private I_2() {
    }
}
