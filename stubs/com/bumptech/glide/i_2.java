// Stand-in for an R8-merged class under the machine-made name com.bumptech.glide.i_2: Crashlytics' custom keys map (i = setKey, handed on to the served FirebaseCrashlytics), OkHttp's DiskLruCache.Editor (f = detach, handed on to the served editor) and LaunchDarkly's context decorator (e, over the persistent store).
package com.bumptech.glide;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import okhttp3.internal.cache.DiskLruCache;

public final class i_2 {
    private final Object target;

    /** Custom keys of this Crashlytics instance. */
    public i_2(FirebaseCrashlytics crashlytics) {
        this.target = crashlytics;
    }

    /** Wraps a DiskLruCache editor. */
    public i_2(DiskLruCache.Editor editor) {
        this.target = editor;
    }

    /** LaunchDarkly context decorator over its persistent data store wrapper. */
    public i_2(Object store) {
        this.target = store;
    }

    /** setKey(key, value) */
    public void i(String key, String value) {
        ((FirebaseCrashlytics) target).setCustomKey(key, value);
    }

    /** detach(): the editor stops writing; called under the cache's lock. */
    public void f() {
        ((DiskLruCache.Editor) target).detach$okhttp();
    }

    /**
     * decorateContext(context, logger): generating keys for anonymous contexts is off in this
     * configuration (the app's config sets no such option), so the context is used as given.
     */
    public <T> T e(T context, Object logger) {
        return context;
    }
}
