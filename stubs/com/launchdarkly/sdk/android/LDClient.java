// Stand-in for com.launchdarkly.sdk.android.LDClient (the LaunchDarkly Android SDK is not served), with the member names the app's inlined LDClient.init uses: C = clients by environment name, D = platform state, E = task executor, F = context decorator, G = init lock, w = initSharedLogger, j = getSharedLogger, A = connectivity, z = events. There is no network: each client answers flags from its environment's local store, else with the caller's default.
package com.launchdarkly.sdk.android;

import com.launchdarkly.logging.Logs;
import com.launchdarkly.sdk.LDValue;
import com.launchdarkly.sdk.LDValueType;
import java.util.Map;

public final class LDClient implements A_2 {

    public static volatile Map<String, LDClient> C;
    public static volatile d_2 D;
    public static volatile f_2 E;
    public static volatile com.bumptech.glide.i_2 F;
    public static final Object G = new Object();

    private static volatile Gb.d_2 sharedLogger;

    public final ConnectivityManager A;
    public final EventProcessor z;

    private final G environmentStore;
    private final EvaluationContext context;
    private final String mobileKey;
    private final String environmentName;

    /**
     * platformState and taskExecutor are ignored, and context and mobileKey are only stored. The
     * SDK's client uses them to set up its data source, its store and event sending.
     */
    public LDClient(d_2 platformState, f_2 taskExecutor, G environmentStore, EvaluationContext context, B_2 config,
            String mobileKey, String environmentName) throws LaunchDarklyException {
        if (mobileKey == null) {
            throw new LaunchDarklyException("Mobile key cannot be null");
        }
        this.environmentStore = environmentStore;
        this.context = context;
        this.mobileKey = mobileKey;
        this.environmentName = environmentName;
        this.A = new ConnectivityManager();
        this.z = new EventProcessor(config.events == null ? 100 : config.events.a, j());
    }

    /** initSharedLogger: the first config's log adapter, filtered at the default level, names the shared logger. */
    public static Gb.d_2 w(B_2 config) {
        synchronized (G) {
            if (sharedLogger == null) {
                sharedLogger = new Gb.d_2(Logs.level(config.logAdapter, B_2.h), B_2.LOGGER_NAME);
            }
            return sharedLogger;
        }
    }

    /** getSharedLogger: a logger that drops everything until w has run. */
    public static Gb.d_2 j() {
        Gb.d_2 logger = sharedLogger;
        return logger != null ? logger : new Gb.d_2(Logs.none(), B_2.LOGGER_NAME);
    }

    private LDValue stored(String flagKey) {
        LDValue value = environmentStore.getFlagValue(flagKey);
        return value == null ? LDValue.ofNull() : value;
    }

    /**
     * Nothing is recorded on z here, whereas the SDK queues an evaluation event on every variation
     * call. Only the locally stored value is read.
     */
    @Override
    public boolean boolVariation(String flagKey, boolean defaultValue) {
        LDValue value = stored(flagKey);
        return value.getType() == LDValueType.BOOLEAN ? value.booleanValue() : defaultValue;
    }

    @Override
    public int intVariation(String flagKey, int defaultValue) {
        LDValue value = stored(flagKey);
        return value.isNumber() ? value.intValue() : defaultValue;
    }

    @Override
    public double doubleVariation(String flagKey, double defaultValue) {
        LDValue value = stored(flagKey);
        return value.isNumber() ? value.doubleValue() : defaultValue;
    }

    @Override
    public String stringVariation(String flagKey, String defaultValue) {
        LDValue value = stored(flagKey);
        return value.isString() ? value.stringValue() : defaultValue;
    }

    @Override
    public LDValue jsonValueVariation(String flagKey, LDValue defaultValue) {
        LDValue value = stored(flagKey);
        return value.isNull() ? LDValue.normalize(defaultValue) : value;
    }
}
