// Stand-in for the LaunchDarkly Android SDK's PersistentDataStoreWrapper under its machine-made name (the SDK is not served): reads and writes the persistent store, logging and absorbing its failures.
package com.launchdarkly.sdk.android;

public final class p_2 {

    private final G persistentStore;
    public final Gb.d_2 logger;

    public p_2(G persistentStore, Gb.d_2 logger) {
        this.persistentStore = persistentStore;
        this.logger = logger;
    }

    public String getValue(String storeNamespace, String key) {
        try {
            return persistentStore.getValue(storeNamespace, key);
        } catch (RuntimeException e) {
            logger.w(e, "Failure in persistent data store: {}");
            return null;
        }
    }

    public void setValue(String storeNamespace, String key, String value) {
        try {
            persistentStore.setValue(storeNamespace, key, value);
        } catch (RuntimeException e) {
            logger.w(e, "Failure in persistent data store: {}");
        }
    }
}
