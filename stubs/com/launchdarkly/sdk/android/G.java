// Stand-in for two R8-merged classes of the LaunchDarkly Android SDK (the SDK is not served): G(application, logger) is SharedPreferencesPersistentDataStore, string values in one SharedPreferences file per namespace; G(store, mobileKey) is PersistentDataStoreWrapper.PerEnvironmentData, the environment's namespace "LaunchDarkly_" + URL-safe base64 SHA-256 of the mobile key, which keeps each flag's JSON value under the flag key.
package com.launchdarkly.sdk.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import com.launchdarkly.sdk.LDValue;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class G {

    // SharedPreferencesPersistentDataStore
    private final Context application;
    private final Gb.d_2 logger;

    // PerEnvironmentData
    private final p_2 store;
    public final String environmentNamespace;

    public G(Context application, Gb.d_2 logger) {
        this.application = application;
        this.logger = logger;
        this.store = null;
        this.environmentNamespace = null;
    }

    public G(p_2 store, String mobileKey) {
        this.store = store;
        this.environmentNamespace = "LaunchDarkly_" + urlSafeBase64Hash(mobileKey);
        this.application = null;
        this.logger = null;
    }

    /** Store side: the value kept under key in the namespace, or null. */
    public String getValue(String storeNamespace, String key) {
        return preferences(storeNamespace).getString(key, null);
    }

    /** Store side: keeps value under key in the namespace; null removes it. */
    public void setValue(String storeNamespace, String key, String value) {
        SharedPreferences.Editor editor = preferences(storeNamespace).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    /** Environment side: the stored value of a flag, or null when the store has none or it is not JSON. */
    public LDValue getFlagValue(String flagKey) {
        // Reads one stored string per flag key. The SDK's per-environment data instead keeps a
        // context's whole flag set as one JSON string, under a key built from the hashed context.
        String json = store.getValue(environmentNamespace, flagKey);
        if (json == null) {
            return null;
        }
        try {
            return LDValue.parse(json);
        } catch (RuntimeException e) {
            store.logger.F("Stored value of flag " + flagKey + " is not valid JSON");
            return null;
        }
    }

    private SharedPreferences preferences(String storeNamespace) {
        return application.getSharedPreferences(storeNamespace, Context.MODE_PRIVATE);
    }

    private static String urlSafeBase64Hash(String value) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
