// Stand-in for com.launchdarkly.sdk.android.LaunchDarklyException (the LaunchDarkly Android SDK is not served): the SDK's checked exception.
package com.launchdarkly.sdk.android;

public class LaunchDarklyException extends Exception {

    /**
     * Only this message constructor exists here; the SDK's exception also has one taking a message
     * and a cause.
     */
    public LaunchDarklyException(String message) {
        super(message);
    }
}
