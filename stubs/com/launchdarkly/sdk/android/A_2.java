// Stand-in for the LaunchDarkly Android SDK's LDClientInterface under its machine-made name (the SDK is not served): flag values, each falling back to the caller's default.
package com.launchdarkly.sdk.android;

import com.launchdarkly.sdk.LDValue;

public interface A_2 {

    boolean boolVariation(String flagKey, boolean defaultValue);

    int intVariation(String flagKey, int defaultValue);

    double doubleVariation(String flagKey, double defaultValue);

    String stringVariation(String flagKey, String defaultValue);

    LDValue jsonValueVariation(String flagKey, LDValue defaultValue);
}
