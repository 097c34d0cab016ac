// Stand-in for the LaunchDarkly Android SDK's LDConfig under its machine-made name (the SDK is not served): a = mobile keys by environment name; h = the default log level.
package com.launchdarkly.sdk.android;

import com.launchdarkly.logging.LDLogAdapter;
import com.launchdarkly.logging.LDLogLevel;
import java.util.Map;

public final class B_2 {

    public static final LDLogLevel h = LDLogLevel.INFO;

    static final String LOGGER_NAME = "LaunchDarklySdk";

    public final Map<String, String> a;
    public final Gb.d_2 serviceEndpoints;
    public final Object hooks;
    public final m_2 dataSource;
    public final k_2 events;
    public final l_2 http;
    public final LDLogAdapter logAdapter;

    public B_2(Map<String, String> mobileKeys, Gb.d_2 serviceEndpoints, Object hooks, m_2 dataSource, k_2 events,
            l_2 http, LDLogAdapter logAdapter) {
        this.a = mobileKeys;
        this.serviceEndpoints = serviceEndpoints;
        this.hooks = hooks;
        this.dataSource = dataSource;
        this.events = events;
        this.http = http;
        this.logAdapter = logAdapter;
    }
}
