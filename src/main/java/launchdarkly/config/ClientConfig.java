/*
 * Holder for thirteen settings, including an LDContext from the LaunchDarkly SDK and a
 * ConfigSnapshot of connection options. The constructor assigns each argument to its final field
 * unchanged, with no checks, so null references are stored as given.
 */
package launchdarkly.config;

import Db.h_2;

import Gb.d_2;

import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.android.B_2;
import com.launchdarkly.sdk.android.q_2;

public class ClientConfig {
    public final String environmentId;
    public final h_2 kind;
    public final d_2 evaluationReasons;
    public final B_2 platformOptions;
    public final q_2 deviceInfo;
    public final String applicationVersion;
    public final boolean streaming;
    public final LDContext initialContext;
    /**
     * Kept by reference. ConfigSnapshot copies its own map at construction, so later changes to
     * the caller's original map do not reach it.
     */
    public final ConfigSnapshot connectionOptions;
    public final boolean offline;
    /**
     * A boxed Boolean, so unlike the primitive flags streaming, offline and autoAlias, it can also
     * hold null.
     */
    public final Boolean privateAttributes;
    public final d_2 pollingEvaluations;
    public final boolean autoAlias;

    public ClientConfig(String environmentId, h_2 kind, d_2 evaluationReasons, B_2 platformOptions, q_2 deviceInfo, String applicationVersion, boolean streaming, LDContext initialContext, ConfigSnapshot connectionOptions, boolean offline, Boolean privateAttributes, d_2 pollingEvaluations, boolean autoAlias) {


        this.environmentId = environmentId;
        this.kind = kind;
        this.evaluationReasons = evaluationReasons;
        this.platformOptions = platformOptions;
        this.deviceInfo = deviceInfo;
        this.applicationVersion = applicationVersion;
        this.streaming = streaming;
        this.initialContext = initialContext;
        this.connectionOptions = connectionOptions;
        this.offline = offline;
        this.privateAttributes = privateAttributes;
        this.pollingEvaluations = pollingEvaluations;
        this.autoAlias = autoAlias;
    }
}
